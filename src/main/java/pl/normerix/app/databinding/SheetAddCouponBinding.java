/*
 * Binds the sheet_add_coupon layout, whose root is a CoordinatorLayout, to a primary button and an
 * input field found by id. inflate inflates the layout without attaching it, optionally adds the
 * root to a parent, and hands it to bind. bind throws a NullPointerException naming the first
 * missing child.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.input.InputLayout;

public final class SheetAddCouponBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  @NonNull
  public final InputLayout inputLayout;

  /**
   * The same object as the root: bind assigns the cast root here instead of looking up a child.
   */
  @NonNull
  public final CoordinatorLayout container;

  private SheetAddCouponBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonWidePrimary primaryButton, @NonNull InputLayout inputLayout,
      @NonNull CoordinatorLayout container) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.inputLayout = inputLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAddCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAddCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root, which bind needs; the parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.sheet_add_coupon, parent, false);
    // A true flag with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAddCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both views are missing, only this id is reported.
      id = 2131296386;
      ButtonWidePrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131296830;
      InputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The root itself, not a child, so no lookup or null check is needed. The cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      return new SheetAddCouponBinding((CoordinatorLayout) rootView, primaryButton, inputLayout,
          container);
    }
    // Reached only through a break, with id still holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
