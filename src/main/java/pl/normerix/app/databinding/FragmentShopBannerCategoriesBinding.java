/*
 * Binds the fragment_shop_banner_categories layout: a LinearLayout root with a DefaultErrorState,
 * an included navbar bound through IncludeNavbarActionBinding, a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the view tree and calls bind. bind resolves the four ids in
 * that order and returns the holder only if each one exists; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import pl.normerix.app.presentation.common.components.patterns.DefaultErrorState;

public final class FragmentShopBannerCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DefaultErrorState errorState;

  /**
   * Nested binding for the include found at R.id.navbar; the navbar's own views are reached
   * through it.
   */
  @NonNull
  public final IncludeNavbarActionBinding navbar;

  /**
   * Looked up under R.id.recyclerView, not under an id named after this field.
   */
  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentShopBannerCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultErrorState errorState, @NonNull IncludeNavbarActionBinding navbar,
      @NonNull RecyclerView categoriesList, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.errorState = errorState;
    this.navbar = navbar;
    this.categoriesList = categoriesList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBannerCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. It is added to only when attachToParent is
   * true, which then requires it to be non-null.
   */
  @NonNull
  public static FragmentShopBannerCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop_banner_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBannerCategoriesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Example: if errorState is present but the navbar include is not, id holds R.id.navbar, and
    // neither IncludeNavbarActionBinding.bind nor the last two lookups run.
    missingId: {
      id = R.id.errorState;
      DefaultErrorState errorState = (DefaultErrorState) ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.navbar;
      View navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }
      // Runs only after the include's root is confirmed non-null.
      IncludeNavbarActionBinding binding_navbar = IncludeNavbarActionBinding.bind(navbar);

      id = R.id.recyclerView;
      RecyclerView categoriesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot's return type, or the cast throws
      // ClassCastException.
      return new FragmentShopBannerCategoriesBinding((LinearLayout) rootView, errorState,
          binding_navbar, categoriesList, refreshLayout);
    }
    // getResourceName yields the package:id/name form, so the message names the view as written in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
