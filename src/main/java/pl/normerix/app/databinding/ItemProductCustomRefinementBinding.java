/*
 * Gives typed access to the item_product_custom_refinement layout, whose root is itself a
 * CheckboxRow, so the binding holds that single view. Both inflate overloads end in bind. Callers
 * with an already inflated root can call bind directly.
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

public final class ItemProductCustomRefinementBinding implements ViewBinding {
  @NonNull
  private final CheckboxRow rootView;

  /**
   * Same object as rootView, because the layout's only view is its root.
   */
  @NonNull
  public final CheckboxRow checkboxRow;

  private ItemProductCustomRefinementBinding(@NonNull CheckboxRow rootView,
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
  public static ItemProductCustomRefinementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCustomRefinementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params from
    // parent. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_product_custom_refinement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCustomRefinementBinding bind(@NonNull View rootView) {
    // Although annotated @NonNull, a null root is rejected with an exception that names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckboxRow checkboxRow = (CheckboxRow) rootView;

    return new ItemProductCustomRefinementBinding((CheckboxRow) rootView, checkboxRow);
  }
}
