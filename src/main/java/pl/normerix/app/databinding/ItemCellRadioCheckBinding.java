/*
 * Wraps the item_cell_radio_check layout, whose only view is a CellRadioCheck root. The inflate
 * overloads inflate it unattached, add it to parent when attachToParent is true and pass it to
 * bind. bind rejects a null view, casts it and stores the same object as both root and radioCheck,
 * so no child ids are resolved.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellRadioCheck;

public final class ItemCellRadioCheckBinding implements ViewBinding {
  @NonNull
  private final CellRadioCheck root;

  @NonNull
  public final CellRadioCheck radioCheck;

  private ItemCellRadioCheckBinding(@NonNull CellRadioCheck root,
      @NonNull CellRadioCheck radioCheck) {
    this.root = root;
    this.radioCheck = radioCheck;
  }

  @Override
  @NonNull
  public CellRadioCheck getRoot() {
    return root;
  }

  @NonNull
  public static ItemCellRadioCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellRadioCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps the returned view the CellRadioCheck root rather than parent, which bind
    // casts; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_radio_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellRadioCheckBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root class fails here with ClassCastException.
    CellRadioCheck view = (CellRadioCheck) rootView;
    return new ItemCellRadioCheckBinding(view, view);
  }
}
