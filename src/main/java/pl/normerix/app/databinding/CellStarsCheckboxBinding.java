/*
 * Binds the cell_stars_checkbox layout: a ConstraintLayout root with a rating bar and a checkbox.
 * bind resolves both by ID, checking the rating bar first, and throws a NullPointerException with
 * the resource name of the first ID not found.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import pl.normerix.app.R;

public final class CellStarsCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the selectCheckBox ID.
   */
  @NonNull
  public final MaterialCheckBox checkBox;

  /**
   * Looked up under the starsRatingBar ID.
   */
  @NonNull
  public final MaterialRatingBar ratingBar;

  private CellStarsCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkBox, @NonNull MaterialRatingBar ratingBar) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellStarsCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellStarsCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attaching happens in the next step.
    View root = inflater.inflate(R.layout.cell_stars_checkbox, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellStarsCheckboxBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup, so a layout missing both views reports starsRatingBar, because it
    // is checked first.
    int id;
    missingId: {
      id = R.id.starsRatingBar;
      MaterialRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.selectCheckBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Arguments follow constructor order, checkbox before rating bar, even though the rating bar
      // was found first.
      return new CellStarsCheckboxBinding((ConstraintLayout) rootView, checkBox, ratingBar);
    }
    // Resolves the numeric ID to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
