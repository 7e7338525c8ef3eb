/*
 * Binds the item_brand_refinement_value layout: a ConstraintLayout root holding a CellCheckBox, a
 * LinearLayout content area and a separator view. inflate builds the row and passes the root to
 * bind. bind looks up the three children in order and throws at the first one that is missing. The
 * constructor is reached only when all three exist.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellCheckBox;

public final class ItemBrandRefinementValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CellCheckBox checkBox;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as plain View, so any widget carrying the separator_view ID satisfies the lookup.
   */
  @NonNull
  public final View separatorView;

  private ItemBrandRefinementValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull CellCheckBox checkBox, @NonNull LinearLayout contentLayout,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandRefinementValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandRefinementValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. Attaching is a separate
    // step that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_brand_refinement_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandRefinementValueBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a miss it names the failing view. For example, if
    // content_layout is absent, the error names content_layout even when separator_view is also
    // missing.
    int id;
    missingId: {
      id = R.id.check_box;
      CellCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all lookups pass, and throws
      // ClassCastException for any other root type.
      return new ItemBrandRefinementValueBinding((ConstraintLayout) rootView, checkBox,
          contentLayout, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
