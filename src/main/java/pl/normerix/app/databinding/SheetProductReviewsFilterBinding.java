/*
 * Holds the root LinearLayout of the sheet_product_reviews_filter layout plus its reviews list and
 * apply button as ready fields. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each required child by ID and constructs the binding only when every lookup
 * succeeds; otherwise it throws with the name of the first missing ID.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class SheetProductReviewsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final RecyclerView reviewsList;

  private SheetProductReviewsFilterBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialButton applyButton, @NonNull final RecyclerView reviewsList) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.reviewsList = reviewsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetProductReviewsFilterBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetProductReviewsFilterBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // params and bind receives the layout's own root. Attaching happens next and needs parent to
    // be non-null.
    final View root = inflater.inflate(R.layout.sheet_product_reviews_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetProductReviewsFilterBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.reviews_list;
      final RecyclerView reviewsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (reviewsList == null) {
        // Lookups run in a fixed order, so when both views are missing the error names
        // reviews_list rather than apply_button.
        break missingId;
      }

      id = R.id.apply_button;
      final MaterialButton applyButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      return new SheetProductReviewsFilterBinding((LinearLayout) rootView, applyButton,
          reviewsList);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
