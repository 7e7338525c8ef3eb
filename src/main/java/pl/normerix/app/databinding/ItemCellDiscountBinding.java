/*
 * Wraps the item_cell_discount layout, whose only view is its CellDiscount root. The inflate
 * overloads inflate unattached, optionally add the root to a parent, and hand it to bind. bind
 * checks for null, casts the root and stores it as both root and discount, so the two fields
 * always refer to one object.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellDiscount;

public final class ItemCellDiscountBinding implements ViewBinding {
  @NonNull
  private final CellDiscount root;

  @NonNull
  public final CellDiscount discount;

  private ItemCellDiscountBinding(@NonNull CellDiscount root, @NonNull CellDiscount discount) {
    this.root = root;
    this.discount = discount;
  }

  @Override
  @NonNull
  public CellDiscount getRoot() {
    return root;
  }

  @NonNull
  public static ItemCellDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps the return value the layout root that bind casts; with true the inflater
    // would return parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellDiscountBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CellDiscount throws ClassCastException here.
    CellDiscount view = (CellDiscount) rootView;
    return new ItemCellDiscountBinding(view, view);
  }
}
