/*
 * Turns the brands layout's view tree into typed, final references. inflate loads
 * R.layout.fragment_shop_brands and hands its root to bind, which looks up the app bar, the
 * fast-scroll recycler, the search component and the swipe-refresh layout by id and casts each
 * one. The references are set once in the constructor, so a binding stays tied to the one tree it
 * was built from. If a child is missing, bind throws a NullPointerException naming that id rather
 * than returning a partial binding.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.search.Search;

@SuppressWarnings("unused")
public final class FragmentDradeTecBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a layout with any
   * other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The same app bar as appBar, under the name the screens read.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final IndexFastScrollRecyclerView brandsList;

  @NonNull
  public final Search search;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentDradeTecBinding(@NonNull LinearLayout root, @NonNull AppBarLayout appBar,
      @NonNull IndexFastScrollRecyclerView brandsList, @NonNull Search search,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.appBar = appBar;
    // Both fields hold the one AppBarLayout object, so any change made through either name shows
    // through the other.
    this.appBarLayout = appBar;
    this.brandsList = brandsList;
    this.search = search;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDradeTecBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes are not turned into LayoutParams until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDradeTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so it returns the layout's own root and not the parent;
    // attaching is done by hand below. Passing true with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_shop_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDradeTecBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      View appBar;
      id = R.id.app_bar_layout;
      appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarLayout binding_appBar = (AppBarLayout) appBar;

      View brandsList;
      id = R.id.recycler_view;
      brandsList = ViewBindings.findChildViewById(rootView, id);
      if (brandsList == null) {
        break missingId;
      }
      IndexFastScrollRecyclerView binding_brandsList = (IndexFastScrollRecyclerView) brandsList;

      View search;
      id = R.id.search;
      search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      Search binding_search = (Search) search;

      View swipeRefresh;
      id = R.id.swipe_refresh;
      swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      SwipeRefreshLayout binding_swipeRefresh = (SwipeRefreshLayout) swipeRefresh;

      return new FragmentDradeTecBinding((LinearLayout) rootView, binding_appBar, binding_brandsList,
          binding_search, binding_swipeRefresh);
    }
    // Example: if R.id.search is absent, the app bar and recycler lookups succeed, the third check
    // leaves the block with id equal to R.id.search, and the message ends with that id's full
    // resource name. The swipe-refresh lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
