/*
 * Wraps the item_cell_radio layout, whose root view is a CellRadio with no separately bound
 * children. Both inflate overloads inflate unattached, optionally add the root to parent and
 * delegate to bind. bind rejects null, casts the root and stores that one view in both root and
 * radio.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellRadio;

public final class ItemCellRadioBinding implements ViewBinding {
  @NonNull
  private final CellRadio root;

  @NonNull
  public final CellRadio radio;

  private ItemCellRadioBinding(@NonNull CellRadio root, @NonNull CellRadio radio) {
    this.root = root;
    this.radio = radio;
  }

  @Override
  @NonNull
  public CellRadio getRoot() {
    return root;
  }

  @NonNull
  public static ItemCellRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the return value the layout root instead of parent; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellRadioBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CellRadio throws ClassCastException; radio and root are the same
    // instance.
    CellRadio view = (CellRadio) rootView;
    return new ItemCellRadioBinding(view, view);
  }
}
