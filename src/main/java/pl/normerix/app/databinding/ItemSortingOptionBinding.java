/*
 * Wraps the item_sorting_option layout, whose root is a CellRadio reachable as both getRoot and
 * radio; the inflate overloads and bind all end in one constructor call.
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

public final class ItemSortingOptionBinding implements ViewBinding {
  @NonNull
  private final CellRadio rootView;

  @NonNull
  public final CellRadio radio;

  private ItemSortingOptionBinding(@NonNull CellRadio rootView, @NonNull CellRadio radio) {
    this.rootView = rootView;
    this.radio = radio;
  }

  @Override
  @NonNull
  public CellRadio getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, then added below, so the returned root
    // is the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.item_sorting_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortingOptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // radio and rootView hold the same object after this cast.
    CellRadio radio = (CellRadio) rootView;

    return new ItemSortingOptionBinding((CellRadio) rootView, radio);
  }
}
