/*
 * Inflates or wraps a sheet layout whose root is a CoordinatorLayout and exposes its single pickup
 * point cell. Both inflate overloads end in bind, which finds the cell by id and either builds the
 * binding or throws an exception naming the id it could not find.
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

import pl.normerix.app.presentation.common.components.cells.CellPickupPoint;

public final class SheetCzskPickupPointDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CellPickupPoint pickupPoint;

  /**
   * Holds the same object as rootView, so this public field and getRoot() return the same view.
   */
  @NonNull
  public final CoordinatorLayout root;

  private SheetCzskPickupPointDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CellPickupPoint pickupPoint, @NonNull CoordinatorLayout root) {
    this.rootView = rootView;
    this.pickupPoint = pickupPoint;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCzskPickupPointDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCzskPickupPointDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params but makes inflate return the sheet's own root
    // rather than the parent, which bind needs. Attaching happens separately below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131493486, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCzskPickupPointDetailsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view.
    int id;
    missingId: {
      id = 2131296629;
      CellPickupPoint pickupPoint = (CellPickupPoint) ViewBindings.findChildViewById(rootView, id);
      if (pickupPoint == null) {
        break missingId;
      }

      CoordinatorLayout root = (CoordinatorLayout) rootView;

      return new SheetCzskPickupPointDetailsBinding((CoordinatorLayout) rootView, pickupPoint,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
