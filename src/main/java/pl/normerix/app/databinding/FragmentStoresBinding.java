/*
 * Binds a stores list layout: a LinearLayout root holding an included map navbar, a RecyclerView
 * and a SwipeRefreshLayout. The inflate overloads inflate the layout and hand the root to bind.
 * bind resolves the included navbar into its own IncludeNavbarMapBinding and then looks up the
 * list and refresh views. Any id that is not found makes bind throw a NullPointerException naming
 * it.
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

public final class FragmentStoresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included navbar; its inner views are reached through that binding.
   */
  @NonNull
  public final IncludeNavbarMapBinding navbarMap;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentStoresBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavbarMapBinding navbarMap, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.navbarMap = navbarMap;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, since LayoutInflater returns the parent
    // instead of the root when asked to attach.
    View root = inflater.inflate(2131493086, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoresBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      id = 2131297194;
      // Found as a plain View, because only its root is needed to build the nested binding in the
      // next step.
      View navbarMap = ViewBindings.findChildViewById(rootView, id);
      if (navbarMap == null) {
        break missingId;
      }
      // Built before the remaining ids are checked, so it is created even when a later lookup
      // fails and the method throws.
      IncludeNavbarMapBinding binding_navbarMap = IncludeNavbarMapBinding.bind(navbarMap);

      id = 2131298019;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298359;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentStoresBinding((LinearLayout) rootView, binding_navbarMap, recyclerView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
