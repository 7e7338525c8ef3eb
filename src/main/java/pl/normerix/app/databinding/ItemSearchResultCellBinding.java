/*
 * Wraps the item_search_result_cell layout, whose root view is itself a SearchResultsCell, and
 * exposes that single view both as the root and as the cell field. The inflate overloads create
 * the view and hand it to bind, which checks it for null and casts it.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.SearchResultsCell;

public final class ItemSearchResultCellBinding implements ViewBinding {
  @NonNull
  private final SearchResultsCell rootView;

  @NonNull
  public final SearchResultsCell cell;

  private ItemSearchResultCellBinding(@NonNull SearchResultsCell rootView,
      @NonNull SearchResultsCell cell) {
    this.rootView = rootView;
    this.cell = cell;
  }

  @Override
  @NonNull
  public SearchResultsCell getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by the addView below, and only when asked.
    View root = inflater.inflate(R.layout.item_search_result_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    SearchResultsCell cell = (SearchResultsCell) rootView;

    return new ItemSearchResultCellBinding((SearchResultsCell) rootView, cell);
  }
}
