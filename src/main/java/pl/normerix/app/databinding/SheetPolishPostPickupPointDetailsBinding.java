/*
 * Provides typed access to the sheet_polish_post_pickup_point_details layout: one required
 * CellPickupPoint and the CoordinatorLayout root. The inflate overloads build the view tree and
 * delegate to bind. bind either returns an instance with every field set or throws
 * NullPointerException naming the missing view. The coordinator field holds the root itself, not a
 * separate child.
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

public final class SheetPolishPostPickupPointDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CellPickupPoint pickupPoint;

  /**
   * bind sets this from the root view, so it always equals rootView and what getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  private SheetPolishPostPickupPointDetailsBinding(@NonNull CoordinatorLayout rootView,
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
  public static SheetPolishPostPickupPointDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPolishPostPickupPointDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is returned. The parent contributes layout
    // params only, and attaching is done by addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_polish_post_pickup_point_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPolishPostPickupPointDetailsBinding bind(@NonNull View rootView) {
    int id;
    // If the pickupPoint lookup yields null, the break skips construction and the code below
    // reports the ID stored in id.
    missingId: {
      id = R.id.pickupPoint;
      CellPickupPoint pickupPoint = ViewBindings.findChildViewById(rootView, id);
      if (pickupPoint == null) {
        break missingId;
      }

      // This cast needs the layout root to be a CoordinatorLayout and throws ClassCastException
      // otherwise.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new SheetPolishPostPickupPointDetailsBinding((CoordinatorLayout) rootView, pickupPoint,
          coordinator);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
