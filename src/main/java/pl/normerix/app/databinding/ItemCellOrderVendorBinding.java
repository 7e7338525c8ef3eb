/*
 * Wraps the item_cell_order_vendor layout, whose single view is a CellOrderVendor root. The
 * inflate overloads inflate it unattached, add it to parent when asked, then call bind. bind
 * rejects a null view, casts it and stores the same object as both root and vendor, so no child
 * lookup or missing-id error happens.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellOrderVendor;

public final class ItemCellOrderVendorBinding implements ViewBinding {
  @NonNull
  private final CellOrderVendor root;

  @NonNull
  public final CellOrderVendor vendor;

  private ItemCellOrderVendorBinding(@NonNull CellOrderVendor root,
      @NonNull CellOrderVendor vendor) {
    this.root = root;
    this.vendor = vendor;
  }

  @Override
  @NonNull
  public CellOrderVendor getRoot() {
    return root;
  }

  @NonNull
  public static ItemCellOrderVendorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellOrderVendorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the CellOrderVendor root rather than parent, which
    // bind needs; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_order_vendor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellOrderVendorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    CellOrderVendor view = (CellOrderVendor) rootView;
    return new ItemCellOrderVendorBinding(view, view);
  }
}
