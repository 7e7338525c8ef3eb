/*
 * Binds the review navbar layout: an AppBarLayout root, also exposed as reviewAppBar, holding a
 * ConstraintLayout, a ProductReview view and two MaterialButtons. Inflate builds the tree, and
 * bind collects the children in field order. Bind throws a NullPointerException carrying the
 * resource name of the first id it cannot find. Unlike the action and map bindings, no view here
 * is exposed under a second field name.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cards.ProductReview;

public final class IncludeNavbarReviewBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ConstraintLayout reviewLayout;

  /**
   * The root itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final AppBarLayout reviewAppBar;

  @NonNull
  public final ProductReview productReview;

  @NonNull
  public final MaterialButton reviewButton;

  @NonNull
  public final MaterialButton reviewSecondaryButton;

  /**
   * Private, so the only caller is bind, after every lookup has succeeded.
   */
  private IncludeNavbarReviewBinding(@NonNull AppBarLayout rootView,
      @NonNull ConstraintLayout reviewLayout, @NonNull AppBarLayout reviewAppBar,
      @NonNull ProductReview productReview, @NonNull MaterialButton reviewButton,
      @NonNull MaterialButton reviewSecondaryButton) {
    this.rootView = rootView;
    this.reviewLayout = reviewLayout;
    this.reviewAppBar = reviewAppBar;
    this.productReview = productReview;
    this.reviewButton = reviewButton;
    this.reviewSecondaryButton = reviewSecondaryButton;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNavbarReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavbarReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; the root is added to it below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_navbar_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavbarReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if reviewLayout and productReview are found but reviewButton is not, id is
    // 2131298060 at the break, and that id's name goes into the message. The secondary button is
    // never looked up.
    missingId: {
      // The same id value is bound as actionBar in IncludeNavbarActionBinding. Here it must be a
      // ConstraintLayout among the root's descendants.
      id = 2131296376;
      ConstraintLayout reviewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a missing reviewLayout is reported before a
      // wrong root type would be.
      AppBarLayout reviewAppBar = (AppBarLayout) rootView;

      id = 2131297960;
      ProductReview productReview = (ProductReview) ViewBindings.findChildViewById(rootView, id);
      if (productReview == null) {
        break missingId;
      }

      id = 2131298060;
      MaterialButton reviewButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      id = 2131298063;
      MaterialButton reviewSecondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (reviewSecondaryButton == null) {
        break missingId;
      }

      return new IncludeNavbarReviewBinding((AppBarLayout) rootView, reviewLayout, reviewAppBar,
          productReview, reviewButton, reviewSecondaryButton);
    }
    // Converts the failing integer id to its resource name. An id unknown to the resources throws
    // Resources.NotFoundException rather than the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
