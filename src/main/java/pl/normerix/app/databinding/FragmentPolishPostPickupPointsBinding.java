/*
 * Binds the fragment_polish_post_pickup_points layout, rooted in a LinearLayout, to typed fields:
 * an included navbar, a RecyclerView and a SwipeRefreshLayout. inflate builds the view tree and
 * calls bind. bind checks each id in order and wraps the navbar view in its own
 * IncludeNavbarMapBinding before constructing this object.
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

public final class FragmentPolishPostPickupPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included navbar layout rather than its root view; reach that root
   * through navbarPickup.getRoot().
   */
  @NonNull
  public final IncludeNavbarMapBinding navbarPickup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentPolishPostPickupPointsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavbarMapBinding navbarPickup, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.navbarPickup = navbarPickup;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPolishPostPickupPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPolishPostPickupPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root itself. addView then attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_polish_post_pickup_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPolishPostPickupPointsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.navbarPickup;
      // Found as a plain View because only its id is known here; its typed children are resolved
      // by IncludeNavbarMapBinding.bind on the next step.
      View navbarPickup = ViewBindings.findChildViewById(rootView, id);
      if (navbarPickup == null) {
        break missingId;
      }
      IncludeNavbarMapBinding binding_navbarPickup = IncludeNavbarMapBinding.bind(navbarPickup);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The LinearLayout cast holds only for this layout's root; binding a different view fails
      // with ClassCastException after the child lookups succeed.
      return new FragmentPolishPostPickupPointsBinding((LinearLayout) rootView,
          binding_navbarPickup, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
