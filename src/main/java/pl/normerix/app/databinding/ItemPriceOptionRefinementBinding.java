/*
 * Wraps the item_price_option_refinement layout, whose root is a CellRadioStars: inflate creates
 * it and bind casts the root, so rootView and optionStars hold the same object and no child lookup
 * can fail.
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

public final class ItemPriceOptionRefinementBinding implements ViewBinding {
  @NonNull
  private final CellRadioStars rootView;

  @NonNull
  public final CellRadioStars optionStars;

  private ItemPriceOptionRefinementBinding(@NonNull CellRadioStars rootView,
      @NonNull CellRadioStars optionStars) {
    this.rootView = rootView;
    this.optionStars = optionStars;
  }

  @Override
  @NonNull
  public CellRadioStars getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceOptionRefinementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceOptionRefinementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but attaches nothing; the addView below does that
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_price_option_refinement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceOptionRefinementBinding bind(@NonNull View rootView) {
    // Null gives a NullPointerException with the message rootView; a root of another type fails at
    // the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CellRadioStars optionStars = (CellRadioStars) rootView;

    return new ItemPriceOptionRefinementBinding((CellRadioStars) rootView, optionStars);
  }
}
