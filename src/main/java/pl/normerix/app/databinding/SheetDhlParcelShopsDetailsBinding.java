/*
 * Inflates or wraps a CoordinatorLayout-rooted sheet that contains one pickup point cell and
 * exposes that cell. inflate delegates to bind, which either finds the cell by id and builds the
 * binding or throws an exception naming the missing id.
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

public final class SheetDhlParcelShopsDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CellPickupPoint pickupPoint;

  /**
   * Refers to the same view as rootView, so reading this field is equivalent to calling getRoot().
   */
  @NonNull
  public final CoordinatorLayout root;

  private SheetDhlParcelShopsDetailsBinding(@NonNull CoordinatorLayout rootView,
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
  public static SheetDhlParcelShopsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDhlParcelShopsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the sheet's root instead of the parent, so bind always
    // receives the layout it expects. Attaching is a separate step that needs a non-null parent.
    View root = inflater.inflate(2131493489, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDhlParcelShopsDetailsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view.
    int id;
    missingId: {
      id = 2131296629;
      CellPickupPoint pickupPoint = (CellPickupPoint) ViewBindings.findChildViewById(rootView, id);
      if (pickupPoint == null) {
        break missingId;
      }

      CoordinatorLayout root = (CoordinatorLayout) rootView;

      return new SheetDhlParcelShopsDetailsBinding((CoordinatorLayout) rootView, pickupPoint, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
