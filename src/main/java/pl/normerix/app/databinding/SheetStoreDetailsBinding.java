/*
 * Wraps the sheet_store_details layout and its CellMap child, the sheet's one required view. The
 * one-argument inflate delegates to the three-argument form with no parent. That form inflates
 * detached, attaches only on request and hands the root to bind. bind finds the map or throws, so
 * a finished binding never holds a null map.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.normerix.app.R;

/** Holds the views of R.layout.sheet_store_details. */
public final class SheetStoreDetailsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final pl.normerix.app.presentation.common.components.cells.CellMap map;

  private SheetStoreDetailsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull pl.normerix.app.presentation.common.components.cells.CellMap map) {
    this.rootView = rootView;
    this.map = map;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetStoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so the caller that adds
    // it decides its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetStoreDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_store_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetStoreDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every missing-view check jump to one shared throw below it. Because
    // id still holds the last id looked up, the message names the view that was missing.
    missingId: {
      id = R.id.map;
      pl.normerix.app.presentation.common.components.cells.CellMap map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      return new SheetStoreDetailsBinding((android.widget.LinearLayout) rootView, map);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
