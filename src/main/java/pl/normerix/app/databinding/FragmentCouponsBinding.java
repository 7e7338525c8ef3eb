/*
 * Wraps an inflated coupons-list layout whose root is a LinearLayout and exposes its six required
 * children as final fields, one of them (appBar) wrapped in its own nested binding. Both inflate
 * overloads end in bind, and bind can also be called directly on a view that is already inflated.
 * bind looks up each ID in a fixed order. It either builds the binding from the complete set or
 * throws, naming the first ID it could not find.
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

/** Holds the views of R.layout.fragment_coupons. */
public final class FragmentCouponsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final pl.normerix.app.databinding.IncludeRdAppBarBinding appBar;

  @NonNull
  public final pl.normerix.app.presentation.common.components.patterns.EmptyState guestState;

  @NonNull
  public final pl.normerix.app.presentation.common.components.patterns.DefaultErrorState errorStateLayout;

  @NonNull
  public final android.widget.FrameLayout emptyState;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;

  private FragmentCouponsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull pl.normerix.app.databinding.IncludeRdAppBarBinding appBar, @NonNull pl.normerix.app.presentation.common.components.patterns.EmptyState guestState, @NonNull pl.normerix.app.presentation.common.components.patterns.DefaultErrorState errorStateLayout, @NonNull android.widget.FrameLayout emptyState, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, @NonNull androidx.recyclerview.widget.RecyclerView recycler) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.guestState = guestState;
    this.errorStateLayout = errorStateLayout;
    this.emptyState = emptyState;
    this.swipeRefresh = swipeRefresh;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root takes no layout params from any container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout's own root rather than
    // the parent. A given parent still supplies layout params. Attaching is done by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that failed, so
    // the code after the block can report it. Only a full set of views reaches the return inside.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // this ID.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      pl.normerix.app.databinding.IncludeRdAppBarBinding binding_appBar = pl.normerix.app.databinding.IncludeRdAppBarBinding.bind(appBar);

      id = R.id.guestState;
      pl.normerix.app.presentation.common.components.patterns.EmptyState guestState = ViewBindings.findChildViewById(rootView, id);
      if (guestState == null) {
        break missingId;
      }

      id = R.id.errorStateLayout;
      pl.normerix.app.presentation.common.components.patterns.DefaultErrorState errorStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorStateLayout == null) {
        break missingId;
      }

      id = R.id.emptyState;
      // The assignment casts the result to the declared type. A view with this ID but of another
      // class fails with ClassCastException, not with the missing-ID error below.
      android.widget.FrameLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recycler;
      androidx.recyclerview.widget.RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentCouponsBinding((android.widget.LinearLayout) rootView, binding_appBar, guestState, errorStateLayout, emptyState, swipeRefresh, recycler);
    }
    // Example: if R.id.swipeRefresh is absent, the checks for appBar through emptyState pass, id
    // is left at R.id.swipeRefresh, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
