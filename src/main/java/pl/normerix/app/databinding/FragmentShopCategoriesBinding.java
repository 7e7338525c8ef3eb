/*
 * Binds the shop categories layout. inflate loads R.layout.fragment_shop_categories and passes its
 * root to bind, which finds the error state, the navbar action include, the recycler and the
 * swipe-refresh layout by id. The include is wrapped by IncludeNavbarActionBinding.bind rather
 * than cast, and three members are reachable under two field names holding the same reference.
 * bind checks the children one at a time and stops at the first missing one with a
 * NullPointerException naming its id.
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

@SuppressWarnings("unused")
public final class FragmentShopCategoriesBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout; a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final DefaultErrorState errorState;

  /**
   * The same view as errorState, under the name its screen reads.
   */
  @NonNull
  public final DefaultErrorState errorStateLayout;

  /**
   * Holds a nested binding for the included navbar, built from the view found under
   * R.id.navbar_action.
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

  /**
   * The same view as recyclerView, under the name its screen reads.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentShopCategoriesBinding(@NonNull LinearLayout root,
      @NonNull DefaultErrorState errorState, @NonNull IncludeNavbarActionBinding navbarAction,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.errorState = errorState;
    this.errorStateLayout = errorState;
    this.navbarAction = navbarAction;
    // Both alias fields take the same argument as their primary field, so each pair always names
    // one object.
    this.includeNavBarAction = navbarAction;
    this.recyclerView = recyclerView;
    this.recycler = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentShopCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied as LayoutParams until the view
    // is placed in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the inflated root; when attachToParent is
    // true, addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shop_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopCategoriesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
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
      // The found view is passed to the include's bind instead of a cast, so a later check on its
      // children happens inside that call.
      IncludeNavbarActionBinding binding_navbarAction = IncludeNavbarActionBinding.bind(navbarAction);

      View recyclerView;
      id = R.id.recycler_view;
      recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // A view under R.id.recycler_view that is not a RecyclerView fails this cast with a
      // ClassCastException instead of the missing-view error.
      RecyclerView binding_recyclerView = (RecyclerView) recyclerView;

      View swipeRefresh;
      id = R.id.swipe_refresh;
      swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      SwipeRefreshLayout binding_swipeRefresh = (SwipeRefreshLayout) swipeRefresh;

      return new FragmentShopCategoriesBinding((LinearLayout) rootView, binding_errorState,
          binding_navbarAction, binding_recyclerView, binding_swipeRefresh);
    }
    // Example: if the navbar action is missing, the error state lookup succeeds, the second check
    // breaks out with id set to R.id.navbar_action, and the exception text is the fixed prefix
    // followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
