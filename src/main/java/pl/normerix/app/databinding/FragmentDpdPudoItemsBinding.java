/*
 * Binds a pickup-item list screen under a LinearLayout root with four required children: a map
 * navbar include, a FragmentContainerView with ID map, and swipe-refresh and recycler views. Both
 * inflate overloads reach bind. bind resolves the IDs in that order and throws a
 * NullPointerException for the first one it cannot find.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.normerix.app.R;

/** Holds the views of R.layout.fragment_dpd_pudo_items. */
public final class FragmentDpdPudoItemsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Obtained by passing the view under R.id.navbarMap to IncludeNavbarMapBinding.bind. The
   * include's own views hang off this object.
   */
  @NonNull
  public final pl.normerix.app.databinding.IncludeNavbarMapBinding navbarMap;

  /**
   * Holds only the container view. A fragment hosted in it is managed outside this binding.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView map;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private FragmentDpdPudoItemsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull pl.normerix.app.databinding.IncludeNavbarMapBinding navbarMap, @NonNull androidx.fragment.app.FragmentContainerView map, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.navbarMap = navbarMap;
    this.map = map;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDpdPudoItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDpdPudoItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation returns the layout root itself. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_dpd_pudo_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDpdPudoItemsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that view. The throw after the block reports it.
    missingId: {
      id = R.id.navbarMap;
      View navbarMap = ViewBindings.findChildViewById(rootView, id);
      if (navbarMap == null) {
        break missingId;
      }
      // Created before map is checked. If this nested bind throws, the later lookups are not
      // reached.
      pl.normerix.app.databinding.IncludeNavbarMapBinding binding_navbarMap = pl.normerix.app.databinding.IncludeNavbarMapBinding.bind(navbarMap);

      id = R.id.map;
      androidx.fragment.app.FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The assignment casts to RecyclerView. A view of another class under this ID throws
      // ClassCastException here.
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All four lookups passed. The root cast throws unless the root is a LinearLayout.
      return new FragmentDpdPudoItemsBinding((android.widget.LinearLayout) rootView, binding_navbarMap, map, swipeRefresh, recyclerView);
    }
    // Example: a layout lacking R.id.navbarMap fails the very first check, so the message names
    // navbarMap even if other IDs are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
