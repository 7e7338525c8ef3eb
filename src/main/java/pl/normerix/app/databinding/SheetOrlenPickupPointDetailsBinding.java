/*
 * Wraps the sheet_orlen_pickup_point_details layout, which has one required CellPickupPoint child
 * under a CoordinatorLayout root. The inflate overloads create the tree and delegate to bind. bind
 * either returns a fully populated instance or throws NullPointerException naming the missing ID.
 * The coordinator field is the root itself.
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

public final class SheetOrlenPickupPointDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CellPickupPoint pickupPoint;

  @NonNull
  public final CoordinatorLayout coordinator;

  private SheetOrlenPickupPointDetailsBinding(@NonNull CoordinatorLayout rootView,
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
  public static SheetOrlenPickupPointDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetOrlenPickupPointDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens separately when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.sheet_orlen_pickup_point_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetOrlenPickupPointDetailsBinding bind(@NonNull View rootView) {
    int id;
    // If pickupPoint is not found, the break skips the constructor and the code below reports the
    // ID held in id.
    missingId: {
      id = R.id.pickupPoint;
      CellPickupPoint pickupPoint = ViewBindings.findChildViewById(rootView, id);
      if (pickupPoint == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise this cast throws ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new SheetOrlenPickupPointDetailsBinding((CoordinatorLayout) rootView, pickupPoint,
          coordinator);
    }
    // getResourceName converts the numeric ID into its full resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
