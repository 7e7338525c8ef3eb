/*
 * Binds the sheet_reset_password_failure layout: a LinearLayout root with a message TextView, an
 * icon ImageView and a MaterialButton exposed as retryButton. inflate routes the new tree through
 * bind. bind searches message_text, icon_image and action_button in that order and builds the
 * binding only if all three are found.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class SheetResetPasswordFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  /**
   * Found under the ID action_button rather than an ID named after retrying.
   */
  @NonNull
  public final MaterialButton retryButton;

  private SheetResetPasswordFailureBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView iconImage, @NonNull final TextView messageText,
      @NonNull final MaterialButton retryButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetResetPasswordFailureBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetResetPasswordFailureBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.sheet_reset_password_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetResetPasswordFailureBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which ID is reported. If the message is present but the icon and
      // button are both missing, the error names icon_image, the second lookup.
      id = R.id.message_text;
      final TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      // As with each lookup here, a view of another type under this ID fails the cast with
      // ClassCastException before the null check.
      final ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.action_button;
      final MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The constructor takes icon, message, button, which differs from the lookup order.
      return new SheetResetPasswordFailureBinding((LinearLayout) rootView, iconImage, messageText,
          retryButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
