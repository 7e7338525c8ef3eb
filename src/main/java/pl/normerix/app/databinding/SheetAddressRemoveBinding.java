/*
 * Binds the sheet_address_remove layout: a title text, a message text, and a primary and a
 * secondary wide button under a CoordinatorLayout root, which is also stored as sheet. inflate
 * inflates the layout without attaching it, optionally adds the root to a parent, and calls bind.
 * bind resolves the four children in order and throws a NullPointerException naming the first one
 * missing.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSecondary;

public final class SheetAddressRemoveBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ButtonWideSecondary secondaryButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  /**
   * Refers to the root view itself.
   */
  @NonNull
  public final CoordinatorLayout sheet;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private SheetAddressRemoveBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView titleText, @NonNull ButtonWideSecondary secondaryButton,
      @NonNull TextView messageText, @NonNull ButtonWidePrimary primaryButton,
      @NonNull CoordinatorLayout sheet) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
    this.primaryButton = primaryButton;
    this.sheet = sheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAddressRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params built by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAddressRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind searches.
    View root = inflater.inflate(R.layout.sheet_address_remove, parent, false);
    // When true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAddressRemoveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first id checked. Lookups stop at the first absent view, which is the one named in the
      // error.
      id = 2131296509;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296580;
      ButtonWideSecondary secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131297127;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131298044;
      ButtonWidePrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Not searched for: the root is reused and cast to CoordinatorLayout, which throws
      // ClassCastException for a different root type.
      CoordinatorLayout sheet = (CoordinatorLayout) rootView;

      return new SheetAddressRemoveBinding((CoordinatorLayout) rootView, titleText, secondaryButton,
          messageText, primaryButton, sheet);
    }
    // id still holds the id of the failed lookup, since it is set before every search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
