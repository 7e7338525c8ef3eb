/*
 * Binds include_sign_up_confirm_pin_retry_send_pin_section: a FrameLayout root with a TextView
 * under R.id.retry_text and a ButtonTextlinkPrefixed under R.id.resend_button. Both inflate
 * overloads end in bind. It checks the two children in that order, throws a NullPointerException
 * naming the first missing id, and casts the root only once both are found.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonTextlinkPrefixed;

public final class IncludeSignUpConfirmPinRetrySendPinSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView retryText;

  /**
   * This field is bound from R.id.resend_button.
   */
  @NonNull
  public final ButtonTextlinkPrefixed resendButton;

  private IncludeSignUpConfirmPinRetrySendPinSectionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView retryText, @NonNull ButtonTextlinkPrefixed resendButton) {
    this.rootView = rootView;
    this.retryText = retryText;
    this.resendButton = resendButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSignUpConfirmPinRetrySendPinSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSignUpConfirmPinRetrySendPinSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only sets up the root's layout params, and the attach happens below.
    View root = inflater.inflate(R.layout.include_sign_up_confirm_pin_retry_send_pin_section,
        parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSignUpConfirmPinRetrySendPinSectionBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      // retry_text is checked first, so if both children are missing the message names retry_text.
      id = R.id.retry_text;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.resend_button;
      ButtonTextlinkPrefixed resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // This line is reached only when both children exist, and the cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new IncludeSignUpConfirmPinRetrySendPinSectionBinding((FrameLayout) rootView, retryText,
          resendButton);
    }
    // id holds either R.id.retry_text or R.id.resend_button, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
