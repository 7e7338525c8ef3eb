/*
 * Binds a coupons list layout with a LinearLayout root and five required children: guest-state,
 * empty-state, title text, swipe-refresh and recycler views. inflate always inflates detached,
 * attaches manually if asked, then calls bind. bind resolves the five IDs in declaration order and
 * throws a NullPointerException naming the first one it cannot find.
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

/** Holds the views of R.layout.fragment_coupons_regular. */
public final class FragmentCouponsRegularBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final pl.normerix.app.presentation.common.components.patterns.EmptyState guestState;

  /**
   * Typed as LinearLayout here, while the coupons binding types R.id.emptyState as FrameLayout.
   * Binding this class to that other layout would therefore fail the cast in bind.
   */
  @NonNull
  public final android.widget.LinearLayout emptyState;

  /**
   * Found anywhere under the root by ID. bind does not require it to sit inside emptyState.
   */
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private FragmentCouponsRegularBinding(@NonNull android.widget.LinearLayout rootView, @NonNull pl.normerix.app.presentation.common.components.patterns.EmptyState guestState, @NonNull android.widget.LinearLayout emptyState, @NonNull android.widget.TextView titleText, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.guestState = guestState;
    this.emptyState = emptyState;
    this.titleText = titleText;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponsRegularBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsRegularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs.
    // Attaching is done by hand, and a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_coupons_regular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsRegularBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the return with id holding the failed ID, so the throw after the
    // block always reports exactly that view.
    missingId: {
      id = R.id.guestState;
      pl.normerix.app.presentation.common.components.patterns.EmptyState guestState = ViewBindings.findChildViewById(rootView, id);
      if (guestState == null) {
        break missingId;
      }

      id = R.id.emptyState;
      // The assignment casts to LinearLayout. A different view class under this ID throws
      // ClassCastException here rather than reaching the missing-ID error.
      android.widget.LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.titleText;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast still throws if the root is
      // not a LinearLayout.
      return new FragmentCouponsRegularBinding((android.widget.LinearLayout) rootView, guestState, emptyState, titleText, swipeRefresh, recyclerView);
    }
    // Example: with guestState and recyclerView both absent, the first check breaks out, so only
    // R.id.guestState's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
