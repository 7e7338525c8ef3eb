/*
 * Wraps the inflated item_shop_main_category_special layout, whose root is itself a CellList, so
 * the binding exposes one view under two names. Callers either inflate the layout through the
 * inflate overloads or hand an already inflated view to bind, and both routes end in bind.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellList;

public final class ItemShopMainCategorySpecialBinding implements ViewBinding {
  @NonNull
  private final CellList rootView;

  @NonNull
  public final CellList list;

  private ItemShopMainCategorySpecialBinding(@NonNull CellList rootView, @NonNull CellList list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public CellList getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopMainCategorySpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopMainCategorySpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_main_category_special, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the inflater was told not to attach, so the
      // view is added once, here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopMainCategorySpecialBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CellList list = (CellList) rootView;

    return new ItemShopMainCategorySpecialBinding((CellList) rootView, list);
  }
}
