/*
 * Binds the sheet_predefined layout, whose CoordinatorLayout root holds a single included block
 * that has its own binding class. inflate builds the tree and calls bind. bind finds the included
 * view by ID, wraps it with IncludeSheetContentPredefinedBinding.bind and stores the result as
 * content.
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

public final class SheetPredefinedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field holds a nested binding object rather than a view, and it gives access to the
   * included block's own views.
   */
  @NonNull
  public final IncludeSheetContentPredefinedBinding content;

  private SheetPredefinedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeSheetContentPredefinedBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPredefinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPredefinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, the view is added
    // afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.sheet_predefined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPredefinedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // The included block is fetched as a plain View because its typed fields come from the
      // nested binding, not from this class.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Only runs once the view has been found, so the nested bind always receives a non-null
      // view.
      IncludeSheetContentPredefinedBinding binding_content = IncludeSheetContentPredefinedBinding.bind(content);

      return new SheetPredefinedBinding((CoordinatorLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
