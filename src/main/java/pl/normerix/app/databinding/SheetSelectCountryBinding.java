/*
 * Binds the sheet_select_country layout: a CoordinatorLayout root containing a countries
 * RecyclerView and a header TextView. inflate creates the tree and hands it to bind. bind resolves
 * countries_list then header_text, and either returns the binding or throws naming the ID that
 * failed.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class SheetSelectCountryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView countriesList;

  @NonNull
  public final TextView headerText;

  private SheetSelectCountryBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final RecyclerView countriesList, @NonNull final TextView headerText) {
    this.rootView = rootView;
    this.countriesList = countriesList;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSelectCountryBinding inflate(@NonNull final LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSelectCountryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.sheet_select_country, parent, false);
    if (attachToParent) {
      // Attaching here rather than through the inflater keeps root as the layout's own top view;
      // parent must be non-null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSelectCountryBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.countries_list;
      final RecyclerView countriesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (countriesList == null) {
        break missingId;
      }

      // id is reassigned before this lookup, so a missing header is reported as header_text only
      // after countries_list was found.
      id = R.id.header_text;
      final TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // A root of any type other than CoordinatorLayout fails this cast with ClassCastException,
      // after both lookups have succeeded.
      return new SheetSelectCountryBinding((CoordinatorLayout) rootView, countriesList, headerText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
