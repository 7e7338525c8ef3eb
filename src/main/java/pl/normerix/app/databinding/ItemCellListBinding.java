/*
 * Wraps the item_cell_list layout, whose root view is a CellList and which has no other bound
 * children. Both inflate overloads inflate unattached, optionally add the root to parent, and
 * delegate to bind, which casts the root and stores that one view in both root and list.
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

public final class ItemCellListBinding implements ViewBinding {
  @NonNull
  private final CellList root;

  @NonNull
  public final CellList list;

  private ItemCellListBinding(@NonNull CellList root, @NonNull CellList list) {
    this.root = root;
    this.list = list;
  }

  @Override
  @NonNull
  public CellList getRoot() {
    return root;
  }

  @NonNull
  public static ItemCellListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the return value the CellList root instead of parent; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root class fails with ClassCastException; list and root are the same instance.
    CellList view = (CellList) rootView;
    return new ItemCellListBinding(view, view);
  }
}
