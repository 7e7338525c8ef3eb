/*
 * Wraps the item_cell_stars_check_box layout, whose single view is a CellStarsCheckBox root. Both
 * inflate overloads inflate it unattached, add it to parent when attachToParent is true, then call
 * bind. bind rejects a null view, casts it and stores the same object as both root and
 * starsCheckBox, so no child lookup or missing-id error can occur.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellStarsCheckBox;

public final class ItemCellStarsCheckBoxBinding implements ViewBinding {
  @NonNull
  private final CellStarsCheckBox root;

  @NonNull
  public final CellStarsCheckBox starsCheckBox;

  private ItemCellStarsCheckBoxBinding(@NonNull CellStarsCheckBox root,
      @NonNull CellStarsCheckBox starsCheckBox) {
    this.root = root;
    this.starsCheckBox = starsCheckBox;
  }

  @Override
  @NonNull
  public CellStarsCheckBox getRoot() {
    return root;
  }

  @NonNull
  public static ItemCellStarsCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellStarsCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind casts instead of parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_stars_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellStarsCheckBoxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root class other than CellStarsCheckBox throws ClassCastException here.
    CellStarsCheckBox view = (CellStarsCheckBox) rootView;
    return new ItemCellStarsCheckBoxBinding(view, view);
  }
}
