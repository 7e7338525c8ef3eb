/*
 * Binds the fragment_more_categories layout: a categories RecyclerView, an error-state view, a
 * section header and a swipe-refresh layout under a LinearLayout root. The inflate overloads
 * produce the view tree and delegate to bind. bind looks each child up by id and builds the
 * binding only when all four exist; otherwise it throws naming the first absent view.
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
import pl.normerix.app.presentation.common.components.patterns.DefaultErrorState;
import pl.normerix.app.presentation.common.components.textareas.SectionHeader;

public final class FragmentMoreCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final DefaultErrorState errorState;

  @NonNull
  public final SectionHeader sectionHeader;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentMoreCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoriesList, @NonNull DefaultErrorState errorState,
      @NonNull SectionHeader sectionHeader, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.categoriesList = categoriesList;
    this.errorState = errorState;
    this.sectionHeader = sectionHeader;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is left unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView instead of the inflater so the value passed to bind is
    // the layout root. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_more_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Check order is errorState, categoriesList, sectionHeader, refreshLayout; id is set before
    // each lookup so the break leaves it on the missing one.
    missingId: {
      id = R.id.errorState;
      DefaultErrorState errorState = (DefaultErrorState) ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.categoriesList;
      RecyclerView categoriesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.sectionHeader;
      SectionHeader sectionHeader = (SectionHeader) ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; a different top-level view ends in
      // ClassCastException.
      return new FragmentMoreCategoriesBinding((LinearLayout) rootView, categoriesList, errorState,
          sectionHeader, refreshLayout);
    }
    // The message ends with the full resource name, e.g. "pl.normerix.app:id/errorState".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
