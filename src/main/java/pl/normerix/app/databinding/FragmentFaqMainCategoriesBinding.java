// Generated from fragment_faq_main_categories.xml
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
import com.google.android.material.appbar.AppBarLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.patterns.EmptyState;
import pl.normerix.app.presentation.common.components.search.Search;

/**
 * Exposes the app bar, search field, refresh container, empty state and list of
 * fragment_faq_main_categories as fields; getRoot returns the LinearLayout that bind was given.
 */
public final class FragmentFaqMainCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Search searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final EmptyState emptyStateView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFaqMainCategoriesBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull Search searchView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull EmptyState emptyStateView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqMainCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, nothing is attached and layout params are not taken
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqMainCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater hands back the layout root itself; attaching
    // is done separately below, and only when attachToParent is true, which then requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_faq_main_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqMainCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces nested ifs: any failed lookup breaks out, skipping construction and
    // falling through to the exception, with id still set to the view that was missing.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById looks only below rootView, so rootView itself is never matched; if
      // rootView is not a ViewGroup this first lookup returns null and the error names
      // appBarLayout.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.searchView;
      Search searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only once all five lookups returned non-null; the LinearLayout cast fails with
      // ClassCastException for any other root type.
      return new FragmentFaqMainCategoriesBinding((LinearLayout) rootView, appBarLayout, searchView, swipeRefresh, emptyStateView, recyclerView);
    }
    // Builds the message from the resource name of the last ID tried, not from its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
