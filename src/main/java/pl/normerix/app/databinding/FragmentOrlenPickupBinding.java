/*
 * Gives typed access to a layout made of an included navigation bar, a RecyclerView and a
 * SwipeRefreshLayout under a LinearLayout root. inflate creates the tree from
 * fragment_orlen_pickup and hands the root to bind, which finds the three children by id. The
 * included bar is found as a plain View and then wrapped by IncludeNavbarMapBinding.bind. Its
 * inner views are therefore resolved by that class rather than here.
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

public final class FragmentOrlenPickupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding object rather than a view, built by IncludeNavbarMapBinding.bind from the
   * view with id navbarMap.
   */
  @NonNull
  public final IncludeNavbarMapBinding navbarMap;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentOrlenPickupBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavbarMapBinding navbarMap, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.navbarMap = navbarMap;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrlenPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrlenPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_orlen_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrlenPickupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.navbarMap;
      // Typed as View because the included root is handed on to the nested binding, which does its
      // own typing.
      View navbarMap = ViewBindings.findChildViewById(rootView, id);
      if (navbarMap == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later view
      // turns out to be missing and bind throws. Its result is used without a null check.
      IncludeNavbarMapBinding binding_navbarMap = IncludeNavbarMapBinding.bind(navbarMap);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // recyclerView and refreshLayout use unprefixed ids that other layouts here also use. Each
      // search is limited to the given root, so the same ids elsewhere do not interfere.
      return new FragmentOrlenPickupBinding((LinearLayout) rootView, binding_navbarMap, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
