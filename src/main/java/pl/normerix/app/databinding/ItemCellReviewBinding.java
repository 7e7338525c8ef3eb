/*
 * Wraps the item_cell_review layout, whose root view is a CellReview and which has no separately
 * bound children. The inflate overloads inflate unattached, optionally add the root to parent and
 * call bind. bind rejects null, casts the root and keeps that one view as both root and review.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellReview;

public final class ItemCellReviewBinding implements ViewBinding {
  @NonNull
  private final CellReview root;

  @NonNull
  public final CellReview review;

  private ItemCellReviewBinding(@NonNull CellReview root, @NonNull CellReview review) {
    this.root = root;
    this.review = review;
  }

  @Override
  @NonNull
  public CellReview getRoot() {
    return root;
  }

  @NonNull
  public static ItemCellReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the CellReview root rather than parent; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellReviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-CellReview root throws ClassCastException; review and root are the same instance.
    CellReview view = (CellReview) rootView;
    return new ItemCellReviewBinding(view, view);
  }
}
