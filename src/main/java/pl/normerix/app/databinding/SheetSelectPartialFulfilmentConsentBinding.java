/*
 * Binds the sheet_select_partial_fulfilment_consent layout, a LinearLayout root with a title
 * TextView, a message TextView and a ButtonWidePrimary. inflate builds the tree and passes it to
 * bind. bind looks up consent_text, title_text and action_button in that order and builds the
 * binding only when all three are present. The first absent ID is named in a NullPointerException.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;

public final class SheetSelectPartialFulfilmentConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWidePrimary confirmButton;

  /**
   * Found under the ID consent_text, so the field name and layout ID differ.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private SheetSelectPartialFulfilmentConsentBinding(@NonNull final LinearLayout rootView,
      @NonNull final ButtonWidePrimary confirmButton, @NonNull final TextView messageText,
      @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSelectPartialFulfilmentConsentBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSelectPartialFulfilmentConsentBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.sheet_select_partial_fulfilment_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSelectPartialFulfilmentConsentBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.consent_text;
      final TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // If the consent text is found but the title and button are both missing, the error names
      // title_text because it is checked second.
      id = R.id.title_text;
      final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_button;
      // The button is cast to ButtonWidePrimary, so the layout must use that class for
      // action_button or the cast throws.
      final ButtonWidePrimary confirmButton = (ButtonWidePrimary) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new SheetSelectPartialFulfilmentConsentBinding((LinearLayout) rootView, confirmButton,
          messageText, titleText);
    }
    // getResourceName gives the package:type/entry form of the failed ID for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
