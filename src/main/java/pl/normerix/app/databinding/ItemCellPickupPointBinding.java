/*
 * Wraps the item_cell_pickup_point layout, whose root view is a CellPickupPoint and nothing else
 * is bound. Both inflate overloads inflate unattached, optionally add the root to parent, and pass
 * it to bind. bind rejects null, casts the root and keeps that one view as both root and point.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellPickupPoint;

public final class ItemCellPickupPointBinding implements ViewBinding {
  @NonNull
  private final CellPickupPoint root;

  @NonNull
  public final CellPickupPoint point;

  private ItemCellPickupPointBinding(@NonNull CellPickupPoint root, @NonNull CellPickupPoint point) {
    this.root = root;
    this.point = point;
  }

  @Override
  @NonNull
  public CellPickupPoint getRoot() {
    return root;
  }

  @NonNull
  public static ItemCellPickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellPickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the return value stays the layout root that bind casts; with true it would be
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_pickup_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellPickupPointBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-CellPickupPoint root throws ClassCastException; point and root are one instance.
    CellPickupPoint view = (CellPickupPoint) rootView;
    return new ItemCellPickupPointBinding(view, view);
  }
}
