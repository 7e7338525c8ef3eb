/*
 * Binds the item_brand_selected_refinement_value layout, whose root is itself a MaterialButton.
 * There are no child lookups: bind casts the root, and the button field and the root refer to the
 * same object.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;

public final class ItemBrandSelectedRefinementValueBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton button;

  private ItemBrandSelectedRefinementValueBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandSelectedRefinementValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandSelectedRefinementValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to the parent only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_brand_selected_refinement_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandSelectedRefinementValueBinding bind(@NonNull View rootView) {
    // This explicit check gives a null root an error message of rootView instead of failing later
    // inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a MaterialButton.
    MaterialButton button = (MaterialButton) rootView;

    // Both constructor arguments are the same view, so getRoot() and button return one object.
    return new ItemBrandSelectedRefinementValueBinding((MaterialButton) rootView, button);
  }
}
