/*
 * Wraps the item_store_list layout, whose root is a CellMap returned by getRoot and also held in
 * map; creating the binding never searches for child views.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellMap;

public final class ItemStoreListBinding implements ViewBinding {
  @NonNull
  private final CellMap rootView;

  @NonNull
  public final CellMap map;

  private ItemStoreListBinding(@NonNull CellMap rootView, @NonNull CellMap map) {
    this.rootView = rootView;
    this.map = map;
  }

  @Override
  @NonNull
  public CellMap getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_store_list, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws NullPointerException, so
      // pass a parent whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the root's type; a mismatch throws ClassCastException.
    CellMap map = (CellMap) rootView;

    return new ItemStoreListBinding((CellMap) rootView, map);
  }
}
