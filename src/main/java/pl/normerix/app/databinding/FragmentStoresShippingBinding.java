/*
 * Binds a shipping stores layout with the same children and ids as the stores binding but a
 * different layout resource: a LinearLayout root with an included map navbar, a RecyclerView and a
 * SwipeRefreshLayout. bind checks the navbar id first, wraps it in IncludeNavbarMapBinding, then
 * checks the list and refresh views. It throws a NullPointerException naming the first id it
 * cannot find. Both inflate overloads end in bind, so every instance has all four references set.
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

public final class FragmentStoresShippingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavbarMapBinding navbarMap;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentStoresShippingBinding(@NonNull LinearLayout rootView,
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
  public static FragmentStoresShippingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no layout params from a parent apply and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoresShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; addView is called on it after
    // inflation so that root remains the layout's own root.
    View root = inflater.inflate(2131493087, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoresShippingBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      id = 2131297194;
      View navbarMap = ViewBindings.findChildViewById(rootView, id);
      if (navbarMap == null) {
        break missingId;
      }
      IncludeNavbarMapBinding binding_navbarMap = IncludeNavbarMapBinding.bind(navbarMap);

      // Because the navbar is bound first, a missing navbar id is the one reported even when the
      // list or refresh view is also missing.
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

      // The cast requires the inflated root to be a LinearLayout.
      return new FragmentStoresShippingBinding((LinearLayout) rootView, binding_navbarMap,
          recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
