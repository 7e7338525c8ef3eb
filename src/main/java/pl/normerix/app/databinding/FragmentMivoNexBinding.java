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
import pl.normerix.app.presentation.common.components.patterns.DefaultErrorState;

/**
 * Binding for fragment_discount_zone. Every view it names must be present for bind to succeed.
 */
public final class FragmentMivoNexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavbarActionBinding includeNavBarAction;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final DefaultErrorState errorStateLayout;

  private FragmentMivoNexBinding(@NonNull LinearLayout rootView, @NonNull IncludeNavbarActionBinding includeNavBarAction, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler, @NonNull DefaultErrorState errorStateLayout) {
    this.rootView = rootView;
    this.includeNavBarAction = includeNavBarAction;
    this.swipeRefresh = swipeRefresh;
    this.recycler = recycler;
    this.errorStateLayout = errorStateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMivoNexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMivoNexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discount_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMivoNexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeNavBarAction;
      View includeNavBarActionView = ViewBindings.findChildViewById(rootView, id);
      if (includeNavBarActionView == null) {
        break missingId;
      }
      IncludeNavbarActionBinding includeNavBarAction = IncludeNavbarActionBinding.bind(includeNavBarActionView);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.errorStateLayout;
      DefaultErrorState errorStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorStateLayout == null) {
        break missingId;
      }

      return new FragmentMivoNexBinding((LinearLayout) rootView, includeNavBarAction, swipeRefresh, recycler, errorStateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
