/*
 * Binds the item_product_color_refinement layout: inflate builds the tree and bind looks up the
 * color swatch, kept as a plain View, and the FrameLayout container, returning both with the
 * ConstraintLayout root. A missing view makes bind throw a NullPointerException naming it instead
 * of returning.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class ItemProductColorRefinementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View colorSwatch;

  @NonNull
  public final FrameLayout colorContainer;

  private ItemProductColorRefinementBinding(@NonNull ConstraintLayout rootView,
      @NonNull View colorSwatch, @NonNull FrameLayout colorContainer) {
    this.rootView = rootView;
    this.colorSwatch = colorSwatch;
    this.colorContainer = colorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductColorRefinementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductColorRefinementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only sets layout params; attachToParent true adds the root
    // explicitly and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_product_color_refinement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductColorRefinementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.color_swatch;
      View colorSwatch = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch == null) {
        break missingId;
      }

      // Checked after the swatch, so when both are absent the error names color_swatch; the
      // FrameLayout type is taken from the assignment, and a view of another type at this id fails
      // with ClassCastException.
      id = R.id.color_container;
      FrameLayout colorContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorContainer == null) {
        break missingId;
      }

      return new ItemProductColorRefinementBinding((ConstraintLayout) rootView, colorSwatch,
          colorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
