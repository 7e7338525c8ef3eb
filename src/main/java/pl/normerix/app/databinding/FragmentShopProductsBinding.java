/*
 * Binds the shop products layout, whose root is a CoordinatorLayout. inflate loads
 * R.layout.fragment_shop_products, and bind finds the empty-products and empty-search views, the
 * error state, the navbar action include, the recycler and the swipe-refresh layout. The navbar
 * action is wrapped through IncludeNavbarActionBinding.bind, while the others are cast to their
 * view classes. emptyProducts, emptySearch and navbarAction also appear under a second field name
 * holding the same reference. The first id that bind cannot find ends it with a
 * NullPointerException.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.patterns.DefaultErrorState;
import pl.normerix.app.presentation.common.views.viewGroup.EmptyProductsView;
import pl.normerix.app.presentation.common.views.viewGroup.EmptySearchView;

/**
 * The constructor is private, so bind is the only way to get an instance.
 */
@SuppressWarnings("unused")
public final class FragmentShopProductsBinding implements ViewBinding {
  /**
   * Unlike the sibling bindings, the root is a CoordinatorLayout; bind casts to that class, so a
   * layout root of another type fails with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final EmptyProductsView emptyProducts;

  /**
   * The same view as emptyProducts, under the name its screen reads.
   */
  @NonNull
  public final EmptyProductsView emptyProductsView;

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
   * A nested binding for the included navbar rather than a view.
   */
  @NonNull
  public final IncludeNavbarActionBinding navbarAction;

  /**
   * The same view as navbarAction, under the name its screen reads.
   */
  @NonNull
  public final IncludeNavbarActionBinding includeNavBarAction;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentShopProductsBinding(@NonNull CoordinatorLayout root,
      @NonNull EmptyProductsView emptyProducts, @NonNull EmptySearchView emptySearch,
      @NonNull DefaultErrorState errorState, @NonNull IncludeNavbarActionBinding navbarAction,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.emptyProducts = emptyProducts;
    // Each alias takes the same argument as its primary field. errorState and recyclerView have no
    // second name in this class.
    this.emptyProductsView = emptyProducts;
    this.emptySearch = emptySearch;
    this.emptySearchView = emptySearch;
    this.errorState = errorState;
    this.navbarAction = navbarAction;
    this.includeNavBarAction = navbarAction;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentShopProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved into LayoutParams until a
    // caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is the layout root; attaching happens via addView
    // only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_shop_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopProductsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      View emptyProducts;
      id = R.id.empty_products;
      emptyProducts = ViewBindings.findChildViewById(rootView, id);
      if (emptyProducts == null) {
        break missingId;
      }
      EmptyProductsView binding_emptyProducts = (EmptyProductsView) emptyProducts;

      View emptySearch;
      id = R.id.empty_search;
      emptySearch = ViewBindings.findChildViewById(rootView, id);
      if (emptySearch == null) {
        break missingId;
      }
      // A view found under the id but of another class throws a ClassCastException here instead of
      // reaching the missing-view path.
      EmptySearchView binding_emptySearch = (EmptySearchView) emptySearch;

      View errorState;
      id = R.id.error_state;
      errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      DefaultErrorState binding_errorState = (DefaultErrorState) errorState;

      View navbarAction;
      id = R.id.navbar_action;
      navbarAction = ViewBindings.findChildViewById(rootView, id);
      if (navbarAction == null) {
        break missingId;
      }
      // The found view is handed to the include's own bind rather than cast.
      IncludeNavbarActionBinding binding_navbarAction = IncludeNavbarActionBinding.bind(navbarAction);

      View recyclerView;
      id = R.id.recycler_view;
      recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      RecyclerView binding_recyclerView = (RecyclerView) recyclerView;

      View swipeRefresh;
      id = R.id.swipe_refresh;
      swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      SwipeRefreshLayout binding_swipeRefresh = (SwipeRefreshLayout) swipeRefresh;

      return new FragmentShopProductsBinding((CoordinatorLayout) rootView, binding_emptyProducts,
          binding_emptySearch, binding_errorState, binding_navbarAction, binding_recyclerView,
          binding_swipeRefresh);
    }
    // Example: with six lookups in order, a missing swipe-refresh layout lets the first five
    // succeed and then leaves the block with id equal to R.id.swipe_refresh, so the exception
    // names that resource and no binding is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
