/*
 * Binds the fragment_parcel_lockers layout, which has the same shape as the pickup binding: a
 * LinearLayout root holding an included navigation bar, a RecyclerView and a SwipeRefreshLayout.
 * inflate builds the tree and passes its root to bind, which looks up navbarMap, recyclerView and
 * refreshLayout in that order. The navbar view is wrapped in an IncludeNavbarMapBinding, so
 * callers reach its inner views through the navbarMap field.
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

public final class FragmentParcelLockersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavbarMapBinding navbarMap;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentParcelLockersBinding(@NonNull LinearLayout rootView,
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
  public static FragmentParcelLockersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParcelLockersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is what bind receives, because attaching is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.fragment_parcel_lockers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParcelLockersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // If navbarMap is missing, id holds R.id.navbarMap, and neither the nested bind nor the later
    // lookups run.
    missingId: {
      id = R.id.navbarMap;
      View navbarMap = ViewBindings.findChildViewById(rootView, id);
      if (navbarMap == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives an existing view.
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

      // The root cast comes last, after the nested binding and both lookups have succeeded.
      return new FragmentParcelLockersBinding((LinearLayout) rootView, binding_navbarMap,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
