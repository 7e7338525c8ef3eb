/*
 * Holds typed references to the fragment_product_add_review layout under a LinearLayout root. The
 * layout has a coordinator and a scroll container, an empty-state view, an included review navbar,
 * title and opinion inputs, a rating bar with its title, and a send button. inflate creates the
 * tree and calls bind, which resolves the nine children in a fixed order. bind turns the included
 * navbar into an IncludeNavbarReviewBinding and only then builds the immutable binding object.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.input.InputLayout;
import pl.normerix.app.presentation.common.components.patterns.EmptyState;

public final class FragmentProductAddReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EmptyState emptyState;

  /**
   * Held as the included layout's binding, not as a View, so that layout's own children are
   * reached through the fields of that binding.
   */
  @NonNull
  public final IncludeNavbarReviewBinding navbarReview;

  @NonNull
  public final InputLayout opinionEdit;

  /**
   * The rating bar type comes from the me.zhanghai materialratingbar library, not from the
   * platform.
   */
  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final InputLayout reviewTitleEdit;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ButtonWidePrimary sendOpinion;

  /**
   * The constructor is private; callers receive instances from bind, where each argument has
   * already passed its null check.
   */
  private FragmentProductAddReviewBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull EmptyState emptyState,
      @NonNull IncludeNavbarReviewBinding navbarReview, @NonNull InputLayout opinionEdit,
      @NonNull MaterialRatingBar ratingBar, @NonNull TextView ratingTitle,
      @NonNull InputLayout reviewTitleEdit, @NonNull NestedScrollView scrollView,
      @NonNull ButtonWidePrimary sendOpinion) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyState = emptyState;
    this.navbarReview = navbarReview;
    this.opinionEdit = opinionEdit;
    this.ratingBar = ratingBar;
    this.ratingTitle = ratingTitle;
    this.reviewTitleEdit = reviewTitleEdit;
    this.scrollView = scrollView;
    this.sendOpinion = sendOpinion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductAddReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductAddReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root; attaching happens
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_add_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductAddReviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Lookups run in field order, and the first null result breaks out with id set to that lookup.
    // A layout missing several views therefore reports only the earliest, for example
    // coordinatorLayout before sendOpinion.
    missingId: {
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.emptyState;
      EmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.navbarReview;
      // The include's root is found under the id navbarReview and then handed to
      // IncludeNavbarReviewBinding.bind to resolve its inner views.
      View navbarReview = ViewBindings.findChildViewById(rootView, id);
      if (navbarReview == null) {
        break missingId;
      }
      // This nested bind runs before opinionEdit is looked up, so its outcome comes before any
      // check of the later views.
      IncludeNavbarReviewBinding binding_navbarReview = IncludeNavbarReviewBinding.bind(navbarReview);

      id = R.id.opinionEdit;
      InputLayout opinionEdit = ViewBindings.findChildViewById(rootView, id);
      if (opinionEdit == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      MaterialRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingTitle;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.reviewTitleEdit;
      InputLayout reviewTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitleEdit == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sendOpinion;
      ButtonWidePrimary sendOpinion = ViewBindings.findChildViewById(rootView, id);
      if (sendOpinion == null) {
        break missingId;
      }

      // The cast needs rootView to be this layout's LinearLayout root; any other view fails with
      // ClassCastException only after every lookup has passed.
      return new FragmentProductAddReviewBinding((LinearLayout) rootView, coordinatorLayout,
          emptyState, binding_navbarReview, opinionEdit, ratingBar, ratingTitle, reviewTitleEdit,
          scrollView, sendOpinion);
    }
    // getResourceName turns the numeric id into a name in the form package:id/entry, so the
    // message names the missing view, for example id/ratingTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
