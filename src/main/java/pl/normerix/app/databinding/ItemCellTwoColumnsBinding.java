/*
 * Wraps the item_cell_two_columns layout, whose only view is a CellTwoColumns root. The inflate
 * overloads inflate unattached, optionally add the root to parent and pass it to bind. bind
 * rejects null, casts the root and stores it as both root and columns, so one view backs both
 * fields.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellTwoColumns;

public final class ItemCellTwoColumnsBinding implements ViewBinding {
  @NonNull
  private final CellTwoColumns root;

  @NonNull
  public final CellTwoColumns columns;

  private ItemCellTwoColumnsBinding(@NonNull CellTwoColumns root,
      @NonNull CellTwoColumns columns) {
    this.root = root;
    this.columns = columns;
  }

  @Override
  @NonNull
  public CellTwoColumns getRoot() {
    return root;
  }

  @NonNull
  public static ItemCellTwoColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellTwoColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the result stays the CellTwoColumns root rather than parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_two_columns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellTwoColumnsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException; columns and root are the same instance.
    CellTwoColumns view = (CellTwoColumns) rootView;
    return new ItemCellTwoColumnsBinding(view, view);
  }
}
