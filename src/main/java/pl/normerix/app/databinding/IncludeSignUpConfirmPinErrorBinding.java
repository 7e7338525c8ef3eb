/*
 * Binds include_sign_up_confirm_pin_error, a layout made of a single TextView. The root is exposed
 * both by getRoot and as errorText, and bind does no child lookup: it only checks for null and
 * casts.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;

public final class IncludeSignUpConfirmPinErrorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This field holds the same object as rootView.
   */
  @NonNull
  public final TextView errorText;

  private IncludeSignUpConfirmPinErrorBinding(@NonNull TextView rootView,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSignUpConfirmPinErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSignUpConfirmPinErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_sign_up_confirm_pin_error, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSignUpConfirmPinErrorBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a TextView.
    TextView errorText = (TextView) rootView;

    return new IncludeSignUpConfirmPinErrorBinding((TextView) rootView, errorText);
  }
}
