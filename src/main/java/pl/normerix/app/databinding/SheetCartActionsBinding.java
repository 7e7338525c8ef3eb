/*
 * Binds the sheet_cart_actions layout: two CellList views separated by an included divider layout,
 * under a CoordinatorLayout root that is also stored as sheet. inflate inflates the layout without
 * attaching it, optionally adds the root to a parent, and calls bind. bind resolves topList, the
 * divider and bottomList in that order, wraps the divider in IncludeDividerBinding, and throws a
 * NullPointerException naming the first missing id.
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

public final class SheetCartActionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same type as bottomList; only the ids used in bind tell the two lists apart.
   */
  @NonNull
  public final CellList topList;

  @NonNull
  public final IncludeDividerBinding dividerInclude;

  @NonNull
  public final CellList bottomList;

  /**
   * The root itself, not a separate child.
   */
  @NonNull
  public final CoordinatorLayout sheet;

  private SheetCartActionsBinding(@NonNull CoordinatorLayout rootView, @NonNull CellList topList,
      @NonNull IncludeDividerBinding dividerInclude, @NonNull CellList bottomList,
      @NonNull CoordinatorLayout sheet) {
    this.rootView = rootView;
    this.topList = topList;
    this.dividerInclude = dividerInclude;
    this.bottomList = bottomList;
    this.sheet = sheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCartActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without attaching, with no layout params built by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCartActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result as the layout root, which is what bind searches.
    View root = inflater.inflate(R.layout.sheet_cart_actions, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCartActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297448;
      CellList topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      id = 2131297450;
      // The include's root is kept as a plain View and wrapped in its binding right after the null
      // check.
      View dividerInclude = ViewBindings.findChildViewById(rootView, id);
      if (dividerInclude == null) {
        break missingId;
      }
      IncludeDividerBinding binding_dividerInclude = IncludeDividerBinding.bind(dividerInclude);

      id = 2131298042;
      CellList bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
        break missingId;
      }

      // No lookup: the root is cast, which throws ClassCastException if it is not a
      // CoordinatorLayout.
      CoordinatorLayout sheet = (CoordinatorLayout) rootView;

      return new SheetCartActionsBinding((CoordinatorLayout) rootView, topList,
          binding_dividerInclude, bottomList, sheet);
    }
    // id holds the failed lookup's id, and throwing means no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
