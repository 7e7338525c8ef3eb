/*
 * Binds the map navbar layout, whose AppBarLayout root is also exposed as mapAppBar, to a Search
 * view and a TabLayout found beneath it. The inflate overloads build the view tree and pass it to
 * bind. Bind checks searchView before tabs and throws a NullPointerException naming the first
 * missing id, so a returned binding has every field set. searchView and search refer to one and
 * the same Search view.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.search.Search;

public final class IncludeNavbarMapBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The root view itself, the same object getRoot returns.
   */
  @NonNull
  public final AppBarLayout mapAppBar;

  @NonNull
  public final Search searchView;

  /**
   * The same view as searchView, under the name its screen reads.
   */
  @NonNull
  public final Search search;

  @NonNull
  public final TabLayout tabs;

  private IncludeNavbarMapBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout mapAppBar,
      @NonNull Search searchView, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.mapAppBar = mapAppBar;
    this.searchView = searchView;
    this.search = searchView;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNavbarMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavbarMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and added to parent afterwards only when asked.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_navbar_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavbarMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // when both children exist.
      AppBarLayout mapAppBar = (AppBarLayout) rootView;

      // The same id value is bound as searchView in IncludeNavbarSearchBinding. Lookups cover only
      // the descendants of rootView, never the root itself.
      id = 2131298152;
      Search searchView = (Search) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = 2131298367;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new IncludeNavbarMapBinding((AppBarLayout) rootView, mapAppBar, searchView, tabs);
    }
    // Reached only through a break, when id holds the search id or the tabs id, whichever was
    // checked first and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
