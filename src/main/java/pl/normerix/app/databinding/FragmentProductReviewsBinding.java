/*
 * Holds typed references to the views of the fragment_product_reviews layout: a navbar include,
 * two empty-state views, a RecyclerView and a SwipeRefreshLayout. inflate builds the layout and
 * calls bind, which finds each child by id in order, wraps the include in its own binding and
 * throws on the first missing id.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.patterns.EmptyState;
import pl.normerix.app.presentation.product.reviews.EmptyReviewState;

public final class FragmentProductReviewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the view included under id include_navbar, built by
   * IncludeNavbarReviewBinding.bind; the raw view is not kept.
   */
  @NonNull
  public final IncludeNavbarReviewBinding container;

  /**
   * Filled from the child with id empty_review_state.
   */
  @NonNull
  public final EmptyReviewState containerProduct;

  /**
   * Filled from the child with id empty_state.
   */
  @NonNull
  public final EmptyState listSheet;

  /**
   * Filled from the child with id recycler_view.
   */
  @NonNull
  public final RecyclerView pagerOption;

  /**
   * Filled from the child with id swipe_refresh.
   */
  @NonNull
  public final SwipeRefreshLayout pagerSpecial;

  private FragmentProductReviewsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavbarReviewBinding container, @NonNull EmptyReviewState containerProduct,
      @NonNull EmptyState listSheet, @NonNull RecyclerView pagerOption,
      @NonNull SwipeRefreshLayout pagerSpecial) {
    this.rootView = rootView;
    this.container = container;
    this.containerProduct = containerProduct;
    this.listSheet = listSheet;
    this.pagerOption = pagerOption;
    this.pagerSpecial = pagerSpecial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching, when asked, is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductReviewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Checks run in field order, so include_navbar is the first id that can be reported.
    missingId: {
      id = R.id.include_navbar;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // The include is wrapped only after its null check, so a missing include_navbar is reported
      // under its own id.
      IncludeNavbarReviewBinding bindingContainer = IncludeNavbarReviewBinding.bind(container);

      id = R.id.empty_review_state;
      EmptyReviewState containerProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerProduct == null) {
        break missingId;
      }

      id = R.id.empty_state;
      EmptyState listSheet = ViewBindings.findChildViewById(rootView, id);
      if (listSheet == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView pagerOption = ViewBindings.findChildViewById(rootView, id);
      if (pagerOption == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout pagerSpecial = ViewBindings.findChildViewById(rootView, id);
      if (pagerSpecial == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the navbar slot gets the wrapper, and the
      // root is cast to LinearLayout here.
      return new FragmentProductReviewsBinding((LinearLayout) rootView, bindingContainer,
          containerProduct, listSheet, pagerOption, pagerSpecial);
    }
    // Only reached through a break. The message names the missing id, e.g.
    // "pl.normerix.app:id/empty_state".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
