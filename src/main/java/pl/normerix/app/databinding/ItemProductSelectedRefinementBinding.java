/*
 * Binds the item_product_selected_refinement layout, whose root is a CheckboxRow that is also its
 * only bound view. inflate builds the view and calls bind, which checks nullness and then casts.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.CheckboxRow;

public final class ItemProductSelectedRefinementBinding implements ViewBinding {
  @NonNull
  private final CheckboxRow rootView;

  /**
   * Refers to the same CheckboxRow as rootView.
   */
  @NonNull
  public final CheckboxRow checkboxRow;

  private ItemProductSelectedRefinementBinding(@NonNull CheckboxRow rootView,
      @NonNull CheckboxRow checkboxRow) {
    this.rootView = rootView;
    this.checkboxRow = checkboxRow;
  }

  @Override
  @NonNull
  public CheckboxRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSelectedRefinementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSelectedRefinementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater compute layout params; attachToParent
    // true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_product_selected_refinement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSelectedRefinementBinding bind(@NonNull View rootView) {
    // A null root gets a NullPointerException naming the parameter, despite the @NonNull
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckboxRow throws ClassCastException here.
    CheckboxRow checkboxRow = (CheckboxRow) rootView;

    return new ItemProductSelectedRefinementBinding((CheckboxRow) rootView, checkboxRow);
  }
}
