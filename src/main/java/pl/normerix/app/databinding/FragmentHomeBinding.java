package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import com.google.android.material.appbar.AppBarLayout;
import pl.normerix.app.presentation.common.components.patterns.DefaultErrorState;
import pl.normerix.app.presentation.common.components.patterns.SearchErrorState;
import pl.normerix.app.presentation.common.views.viewGroup.EmptySearchView;

/**
 * Binding for fragment_home. Every view it names must be present for bind to succeed.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LayoutToolbarCollapsingHomeBinding header;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView homePageRecycler;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DefaultErrorState errorStateLayout;

  @NonNull
  public final SearchErrorState searchErrorStateLayout;

  @NonNull
  public final EmptySearchView emptySearchView;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull LayoutToolbarCollapsingHomeBinding header, @NonNull LinearLayout contentLayout, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView homePageRecycler, @NonNull ProgressBar progressBar, @NonNull DefaultErrorState errorStateLayout, @NonNull SearchErrorState searchErrorStateLayout, @NonNull EmptySearchView emptySearchView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.header = header;
    this.contentLayout = contentLayout;
    this.swipeRefresh = swipeRefresh;
    this.homePageRecycler = homePageRecycler;
    this.progressBar = progressBar;
    this.errorStateLayout = errorStateLayout;
    this.searchErrorStateLayout = searchErrorStateLayout;
    this.emptySearchView = emptySearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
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
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      LayoutToolbarCollapsingHomeBinding header = LayoutToolbarCollapsingHomeBinding.bind(headerView);

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.homePageRecycler;
      RecyclerView homePageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homePageRecycler == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.errorStateLayout;
      DefaultErrorState errorStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorStateLayout == null) {
        break missingId;
      }

      id = R.id.searchErrorStateLayout;
      SearchErrorState searchErrorStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorStateLayout == null) {
        break missingId;
      }

      id = R.id.emptySearchView;
      EmptySearchView emptySearchView = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchView == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, appBarLayout, header, contentLayout, swipeRefresh, homePageRecycler, progressBar, errorStateLayout, searchErrorStateLayout, emptySearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
