/*
 * Binds the sheet_reset_password_success layout, exposing the LinearLayout root, a message
 * TextView and a MaterialButton named continueButton. inflate builds the tree, and bind resolves
 * message_text and then action_button. bind returns the binding or throws with the first
 * unresolved ID.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class SheetResetPasswordSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from the ID action_button, which the failure sheet also uses for its retry button.
   */
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView messageText;

  private SheetResetPasswordSuccessBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialButton continueButton, @NonNull final TextView messageText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetResetPasswordSuccessBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is involved, so the returned root carries no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetResetPasswordSuccessBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.sheet_reset_password_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetResetPasswordSuccessBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.message_text;
      final TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only after the message view was found, so a missing button here makes the error
      // name action_button.
      id = R.id.action_button;
      final MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Arguments follow constructor order, button before message, which reverses the lookup
      // order.
      return new SheetResetPasswordSuccessBinding((LinearLayout) rootView, continueButton,
          messageText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
