/*
 * Provides typed access to the views inflated from the sheet_parcel_locker_details layout: one
 * required CellPickupPoint under a CoordinatorLayout root. The inflate overloads create the tree
 * and delegate to bind. bind returns a fully set binding or throws NullPointerException naming the
 * missing view. The coordinator field is the root itself.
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
import pl.normerix.app.presentation.common.components.cells.CellPickupPoint;

public final class SheetTorviZaDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CellPickupPoint pickupPoint;

  /**
   * bind fills this from the root view, so it is the same object as rootView and getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  private SheetTorviZaDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CellPickupPoint pickupPoint, @NonNull CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.pickupPoint = pickupPoint;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetTorviZaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetTorviZaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated resource is sheet_parcel_locker_details. The parent supplies layout params
    // only, and the optional addView requires it to be non-null.
    View root = inflater.inflate(R.layout.sheet_parcel_locker_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetTorviZaDetailsBinding bind(@NonNull View rootView) {
    int id;
    // When pickupPoint is missing, the break leaves the ID in id for the exception message below.
    missingId: {
      id = R.id.pickupPoint;
      CellPickupPoint pickupPoint = ViewBindings.findChildViewById(rootView, id);
      if (pickupPoint == null) {
        break missingId;
      }

      // This cast requires a CoordinatorLayout root and throws ClassCastException for any other
      // root type.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new SheetTorviZaDetailsBinding((CoordinatorLayout) rootView, pickupPoint,
          coordinator);
    }
    // Reached only after a failed lookup. The numeric ID is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
