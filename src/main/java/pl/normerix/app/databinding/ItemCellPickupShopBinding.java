/*
 * Wraps the item_cell_pickup_shop layout, whose single view is a CellPickUpShop root. The inflate
 * overloads inflate unattached, add the root to parent when asked and call bind. bind rejects
 * null, casts the root and stores it as both root and shop, so there is no child lookup.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellPickUpShop;

public final class ItemCellPickupShopBinding implements ViewBinding {
  @NonNull
  private final CellPickUpShop root;

  @NonNull
  public final CellPickUpShop shop;

  private ItemCellPickupShopBinding(@NonNull CellPickUpShop root, @NonNull CellPickUpShop shop) {
    this.root = root;
    this.shop = shop;
  }

  @Override
  @NonNull
  public CellPickUpShop getRoot() {
    return root;
  }

  @NonNull
  public static ItemCellPickupShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellPickupShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the CellPickUpShop root rather than parent; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_pickup_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellPickupShopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root class throws ClassCastException here; shop and root are the same object.
    CellPickUpShop view = (CellPickUpShop) rootView;
    return new ItemCellPickupShopBinding(view, view);
  }
}
