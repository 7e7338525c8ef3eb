/*
 * Binds the shop list layout. inflate loads R.layout.fragment_shop, and bind gathers its
 * empty-search view, the default and search error states, the navbar search include, the progress
 * bar, the recycler and the swipe-refresh layout into final fields. The navbar search is not cast;
 * it is wrapped by IncludeNavbarSearchBinding.bind, so callers reach its children through a nested
 * binding. Four views are exposed under two field names that point to the same object, and
 * contentLayout is the root view itself. Lookups run in a fixed order, and the first missing id
 * ends bind with a NullPointerException.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.patterns.DefaultErrorState;
import pl.normerix.app.presentation.common.components.patterns.SearchErrorState;
import pl.normerix.app.presentation.common.views.viewGroup.EmptySearchView;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads end in
 * bind.
 */
@SuppressWarnings("unused")
public final class FragmentShopBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose root has another type fails with a
   * ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EmptySearchView emptySearch;

  /**
   * The same view as emptySearch, under the name its screen reads.
   */
  @NonNull
  public final EmptySearchView emptySearchView;

  @NonNull
  public final DefaultErrorState errorState;

  /**
   * The same view as errorState, under the name its screen reads.
   */
  @NonNull
  public final DefaultErrorState errorStateLayout;

  /**
   * A nested binding for the included navbar rather than a view; its views are reached through its
   * own fields.
   */
  @NonNull
  public final IncludeNavbarSearchBinding navbarSearch;

  /**
   * Not a child lookup. bind assigns the root view here, so contentLayout and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same view as recyclerView, under the name its screen reads.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SearchErrorState searchErrorState;

  /**
   * The same view as searchErrorState, under the name its screen reads.
   */
  @NonNull
  public final SearchErrorState searchErrorStateLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentShopBinding(@NonNull LinearLayout root, @NonNull EmptySearchView emptySearch,
      @NonNull DefaultErrorState errorState, @NonNull IncludeNavbarSearchBinding navbarSearch,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SearchErrorState searchErrorState,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.emptySearch = emptySearch;
    // Each alias is set from the same argument as its primary field, so the two names can never
    // refer to different views.
    this.emptySearchView = emptySearch;
    this.errorState = errorState;
    this.errorStateLayout = errorState;
    this.navbarSearch = navbarSearch;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.recycler = recyclerView;
    this.searchErrorState = searchErrorState;
    this.searchErrorStateLayout = searchErrorState;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved into LayoutParams
    // until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the call returns the layout root itself; when attaching is asked
    // for, addView does it afterwards, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      View emptySearch;
      id = R.id.empty_search;
      emptySearch = ViewBindings.findChildViewById(rootView, id);
      if (emptySearch == null) {
        break missingId;
      }
      // A view found under the id but of another class fails this cast with a ClassCastException,
      // not with the missing-view error below.
      EmptySearchView binding_emptySearch = (EmptySearchView) emptySearch;

      View errorState;
      id = R.id.error_state;
      errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      DefaultErrorState binding_errorState = (DefaultErrorState) errorState;

      View navbarSearch;
      id = R.id.navbar_search;
      navbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (navbarSearch == null) {
        break missingId;
      }
      // The found view goes to the include's own bind instead of being cast; what is kept is a
      // nested binding, not a view.
      IncludeNavbarSearchBinding binding_navbarSearch = IncludeNavbarSearchBinding.bind(navbarSearch);

      // Taken straight from rootView with no lookup, so this step can never reach the missing-view
      // path, and id is not changed for it.
      LinearLayout contentLayout = (LinearLayout) rootView;

      View progressBar;
      id = R.id.progress_bar;
      progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBar binding_progressBar = (ProgressBar) progressBar;

      View recyclerView;
      id = R.id.recycler_view;
      recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      RecyclerView binding_recyclerView = (RecyclerView) recyclerView;

      View searchErrorState;
      id = R.id.search_error_state;
      searchErrorState = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorState == null) {
        break missingId;
      }
      SearchErrorState binding_searchErrorState = (SearchErrorState) searchErrorState;

      View swipeRefresh;
      id = R.id.swipe_refresh;
      swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      SwipeRefreshLayout binding_swipeRefresh = (SwipeRefreshLayout) swipeRefresh;

      return new FragmentShopBinding((LinearLayout) rootView, binding_emptySearch, binding_errorState,
          binding_navbarSearch, contentLayout, binding_progressBar, binding_recyclerView,
          binding_searchErrorState, binding_swipeRefresh);
    }
    // Example: if the progress bar is absent, the three earlier lookups succeed, the next check
    // breaks out with id equal to R.id.progress_bar, and the exception names that resource. The
    // recycler and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
