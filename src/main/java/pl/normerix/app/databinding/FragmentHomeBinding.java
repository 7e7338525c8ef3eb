/*
 * Binds fragment_home, whose LinearLayout root doubles as contentLayout, and wraps the included
 * header layout in its own LayoutToolbarCollapsingHomeBinding. inflate produces the root and hands
 * it to bind. bind casts the root, then looks up the header and seven more views in a fixed order,
 * stopping at the first absent one. The result exposes the refresh container, body frame, list,
 * progress bar and three state views.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.patterns.DefaultErrorState;
import pl.normerix.app.presentation.common.components.patterns.SearchErrorState;
import pl.normerix.app.presentation.common.views.viewGroup.EmptySearchView;

/**
 * Holds typed references to the views of the fragment_home layout. contentLayout is the root.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Binding built from the included header view, not the view itself.
   */
  @NonNull
  public final LayoutToolbarCollapsingHomeBinding header;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FrameLayout body;

  @NonNull
  public final RecyclerView homePageRecycler;

  @NonNull
  public final EmptySearchView emptySearchView;

  @NonNull
  public final SearchErrorState searchErrorStateLayout;

  @NonNull
  public final DefaultErrorState errorStateLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; bind is the only caller, and it has checked every view it passes.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull LayoutToolbarCollapsingHomeBinding header, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull FrameLayout body, @NonNull RecyclerView homePageRecycler,
      @NonNull EmptySearchView emptySearchView, @NonNull SearchErrorState searchErrorStateLayout,
      @NonNull DefaultErrorState errorStateLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.header = header;
    this.swipeRefresh = swipeRefresh;
    this.body = body;
    this.homePageRecycler = homePageRecycler;
    this.emptySearchView = emptySearchView;
    this.searchErrorStateLayout = searchErrorStateLayout;
    this.errorStateLayout = errorStateLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind; when
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // below rootView and would not match the root itself. A non-LinearLayout root throws
      // ClassCastException here, before any ID is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.header;
      // Found as a plain View because it is the root of an included layout, which is bound on the
      // next step.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the header happens before the swipeRefresh lookup, so anything
      // LayoutToolbarCollapsingHomeBinding.bind throws surfaces first.
      LayoutToolbarCollapsingHomeBinding binding_header = LayoutToolbarCollapsingHomeBinding.bind(header);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.body;
      FrameLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.homePageRecycler;
      RecyclerView homePageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homePageRecycler == null) {
        break missingId;
      }

      id = R.id.emptySearchView;
      EmptySearchView emptySearchView = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchView == null) {
        break missingId;
      }

      id = R.id.searchErrorStateLayout;
      SearchErrorState searchErrorStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorStateLayout == null) {
        break missingId;
      }

      id = R.id.errorStateLayout;
      DefaultErrorState errorStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorStateLayout == null) {
        break missingId;
      }

      // Checked last: if both progressBar and an earlier view such as body are missing, the
      // message names body, because id is overwritten before each lookup and the first break wins.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Passes the same cast root twice, once as rootView and once as contentLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, contentLayout, binding_header,
          swipeRefresh, body, homePageRecycler, emptySearchView, searchErrorStateLayout,
          errorStateLayout, progressBar);
    }
    // Reached only by a break; the numeric id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
