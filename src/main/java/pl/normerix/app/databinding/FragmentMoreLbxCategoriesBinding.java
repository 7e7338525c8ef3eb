/*
 * Binds the fragment_more_lbx_categories layout: a category refinement tree in a scroll view,
 * title and subtitle text, an apply button, an overlay and a swipe-refresh layout, all under a
 * LinearLayout root. Callers reach bind either directly with an inflated root or through inflate,
 * which creates the tree first. bind resolves the seven children by id and passes them to the
 * private constructor; if any is absent it throws instead of returning.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.dashboard.shop.products.filters.CategoryRefinementTree;

public final class FragmentMoreLbxCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final CategoryRefinementTree categoryTree;

  /**
   * Held as a plain View, so no type is assumed for the overlay and no cast is applied when it is
   * looked up.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * titleView and subtitleView are both TextView, so swapping them in a call compiles but binds
   * each to the other's view; bind's argument order must match.
   */
  private FragmentMoreLbxCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyButton, @NonNull CategoryRefinementTree categoryTree,
      @NonNull View overlay, @NonNull TextView titleView, @NonNull ScrollView scrollView,
      @NonNull TextView subtitleView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.categoryTree = categoryTree;
    this.overlay = overlay;
    this.titleView = titleView;
    this.scrollView = scrollView;
    this.subtitleView = subtitleView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreLbxCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreLbxCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root rather than parent.
    // Attaching is done by addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_more_lbx_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreLbxCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.categoryTree;
      // A view under this id of another class makes the cast throw ClassCastException rather than
      // fall into the missing-id path.
      CategoryRefinementTree categoryTree = (CategoryRefinementTree) ViewBindings.findChildViewById(rootView, id);
      if (categoryTree == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.applyButton;
      // applyButton is cast to the platform Button, so any Button subclass in the layout passes
      // the cast.
      Button applyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Parameters are passed in constructor order, which differs from the lookup order; the root
      // must be a LinearLayout for the cast.
      return new FragmentMoreLbxCategoriesBinding((LinearLayout) rootView, applyButton,
          categoryTree, overlay, titleView, scrollView, subtitleView, refreshLayout);
    }
    // This is reached only through a break. id then names the first absent view in lookup order,
    // e.g. "pl.normerix.app:id/overlay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
