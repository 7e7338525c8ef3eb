/*
 * Binds the item_product_rating_refinement layout, whose root is a CellRadioStars view, exposed
 * both through getRoot and as stars. Either inflate overload inflates the layout and calls bind,
 * which checks only nullness and type.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellRadioStars;

public final class ItemProductRatingRefinementBinding implements ViewBinding {
  @NonNull
  private final CellRadioStars rootView;

  /**
   * Identical to rootView; the layout has no child views to bind.
   */
  @NonNull
  public final CellRadioStars stars;

  private ItemProductRatingRefinementBinding(@NonNull CellRadioStars rootView,
      @NonNull CellRadioStars stars) {
    this.rootView = rootView;
    this.stars = stars;
  }

  @Override
  @NonNull
  public CellRadioStars getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductRatingRefinementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRatingRefinementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the root receive parent's layout
    // params. A true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_product_rating_refinement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductRatingRefinementBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unchecked cast: a root of another type throws ClassCastException.
    CellRadioStars stars = (CellRadioStars) rootView;

    return new ItemProductRatingRefinementBinding((CellRadioStars) rootView, stars);
  }
}
