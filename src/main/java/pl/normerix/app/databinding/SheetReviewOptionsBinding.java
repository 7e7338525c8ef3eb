/*
 * Binds the sheet_review_options layout: a CoordinatorLayout root and a CellList found under
 * options_list. The inflate overloads create the tree and delegate to bind, so every instance has
 * passed its single required lookup.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellList;

public final class SheetReviewOptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as CellList, so a different view class under options_list makes bind throw
   * ClassCastException rather than report a missing view.
   */
  @NonNull
  public final CellList optionsList;

  private SheetReviewOptionsBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final CellList optionsList) {
    this.rootView = rootView;
    this.optionsList = optionsList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetReviewOptionsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetReviewOptionsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's root instead of the parent.
    // Attachment, if any, follows and requires a non-null parent.
    final View root = inflater.inflate(R.layout.sheet_review_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetReviewOptionsBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    final int id;
    missingId: {
      id = R.id.options_list;
      final CellList optionsList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast, and getRoot returns it with that type.
      return new SheetReviewOptionsBinding((CoordinatorLayout) rootView, optionsList);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
