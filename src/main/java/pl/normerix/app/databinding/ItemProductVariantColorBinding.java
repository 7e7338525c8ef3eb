/*
 * Binds item_product_variant_color, a LinearLayout root holding a plain View called swatch, a
 * FrameLayout colorContainer and a TextView colorLabel, all required. inflate creates the tree and
 * passes it to bind. bind looks the three children up in a fixed order and builds the binding only
 * when none is missing.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class ItemProductVariantColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers see just the base View API for it.
   */
  @NonNull
  public final View swatch;

  @NonNull
  public final FrameLayout colorContainer;

  @NonNull
  public final TextView colorLabel;

  private ItemProductVariantColorBinding(@NonNull LinearLayout rootView, @NonNull View swatch,
      @NonNull FrameLayout colorContainer, @NonNull TextView colorLabel) {
    this.rootView = rootView;
    this.swatch = swatch;
    this.colorContainer = colorContainer;
    this.colorLabel = colorLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductVariantColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductVariantColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // attachToParent true then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_product_variant_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductVariantColorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The first failing lookup decides the message. With colorContainer and colorLabel both
    // absent, id is set to colorContainer's id and colorLabel is never checked.
    missingId: {
      // Any view type is accepted for swatch, since it is only required to exist.
      View swatch = ViewBindings.findChildViewById(rootView, R.id.swatch);
      if (swatch == null) {
        id = R.id.swatch;
        break missingId;
      }

      // Assigning the result to FrameLayout means a view with this id of another type fails with
      // ClassCastException rather than the missing-view error.
      FrameLayout colorContainer = ViewBindings.findChildViewById(rootView, R.id.colorContainer);
      if (colorContainer == null) {
        id = R.id.colorContainer;
        break missingId;
      }

      TextView colorLabel = ViewBindings.findChildViewById(rootView, R.id.colorLabel);
      if (colorLabel == null) {
        id = R.id.colorLabel;
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new ItemProductVariantColorBinding((LinearLayout) rootView, swatch, colorContainer,
          colorLabel);
    }
    // The id is turned into its resource name so the exception states which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
