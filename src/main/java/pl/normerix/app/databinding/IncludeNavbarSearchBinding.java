/*
 * Binds the search navbar layout: its AppBarLayout root, also exposed as searchAppBar, plus a
 * MaterialToolbar and a Search view found below it. Inflate hands the new tree to bind. Bind
 * checks toolbar before searchView and throws a NullPointerException naming the first id it cannot
 * find.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.search.Search;

public final class IncludeNavbarSearchBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Is the root view itself, set from the same reference as rootView.
   */
  @NonNull
  public final AppBarLayout searchAppBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Search searchView;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private IncludeNavbarSearchBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout searchAppBar, @NonNull MaterialToolbar toolbar,
      @NonNull Search searchView) {
    this.rootView = rootView;
    this.searchAppBar = searchAppBar;
    this.toolbar = toolbar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNavbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; when attachToParent is true it is added to
    // parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.include_navbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavbarSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a non-AppBarLayout root throws ClassCastException
      // even if the toolbar and search view are present.
      AppBarLayout searchAppBar = (AppBarLayout) rootView;

      // Setting id before each lookup leaves the failing one in id at a break; with both children
      // missing, only toolbar's id is reported.
      id = 2131297503;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same id value is bound as searchView in IncludeNavbarMapBinding.
      id = 2131298152;
      Search searchView = (Search) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new IncludeNavbarSearchBinding((AppBarLayout) rootView, searchAppBar, toolbar,
          searchView);
    }
    // Builds the message from the resource name of id, the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
