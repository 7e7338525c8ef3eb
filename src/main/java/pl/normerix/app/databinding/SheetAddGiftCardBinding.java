/*
 * Exposes the sheet_add_gift_card layout as typed references: a primary button, a text-link
 * button, a message text, two InputLayout fields and an inner LinearLayout, plus the
 * CoordinatorLayout root as sheet. Callers get an instance from inflate, which inflates the layout
 * and optionally adds it to a parent, or from bind on an existing root. bind checks the six
 * children in a fixed order and throws a NullPointerException naming the first missing one, so a
 * returned binding always has every field set.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonTextlink;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.input.InputLayout;

public final class SheetAddGiftCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ButtonTextlink textlinkButton;

  @NonNull
  public final TextView messageText;

  /**
   * Both inputs are InputLayouts, so only their ids in bind keep them apart; swapping those ids
   * would swap the two fields without any error.
   */
  @NonNull
  public final InputLayout codeInput;

  @NonNull
  public final InputLayout amountInput;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout sheet;

  private SheetAddGiftCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonWidePrimary primaryButton, @NonNull LinearLayout container,
      @NonNull ButtonTextlink textlinkButton, @NonNull TextView messageText,
      @NonNull InputLayout codeInput, @NonNull InputLayout amountInput,
      @NonNull CoordinatorLayout sheet) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.container = container;
    this.textlinkButton = textlinkButton;
    this.messageText = messageText;
    this.codeInput = codeInput;
    this.amountInput = amountInput;
    this.sheet = sheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAddGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params built by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAddGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; passing true would hand bind the
    // parent instead.
    View root = inflater.inflate(R.layout.sheet_add_gift_card, parent, false);
    // Needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAddGiftCardBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // When several children are absent, only the first in this order appears in the error.
      id = 2131296392;
      ButtonWidePrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131296393;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296705;
      ButtonTextlink textlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (textlinkButton == null) {
        break missingId;
      }

      id = 2131297089;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131297098;
      InputLayout codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = 2131297100;
      InputLayout amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      // The sheet is the root itself, so it needs no lookup. The cast throws ClassCastException
      // for any other root type.
      CoordinatorLayout sheet = (CoordinatorLayout) rootView;

      return new SheetAddGiftCardBinding((CoordinatorLayout) rootView, primaryButton, container,
          textlinkButton, messageText, codeInput, amountInput, sheet);
    }
    // Reached only through a break. Throwing instead of returning means no partial binding
    // escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
