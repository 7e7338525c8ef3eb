/*
 * Binds the cell_radio_stars layout: a LinearLayout root holding a radio button and a
 * MaterialRatingBar. Inflation always goes through bind, which requires both children by ID and
 * throws a NullPointerException naming the first one that is missing.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import pl.normerix.app.R;

public final class CellRadioStarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final MaterialRatingBar ratingBar;

  private CellRadioStarsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRadioButton radioButton, @NonNull MaterialRatingBar ratingBar) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRadioStarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout parameters, and the root is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRadioStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; the next step does the attaching.
    View root = inflater.inflate(R.layout.cell_radio_stars, parent, false);
    // attachToParent needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRadioStarsBinding bind(@NonNull View rootView) {
    // Lookups run radioButton, then ratingBar. id keeps whichever ID was being checked when the
    // block was left, so a layout missing both views reports radioButton.
    int id;
    missingId: {
      id = R.id.radioButton;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      MaterialRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The cast assumes the root of this layout is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new CellRadioStarsBinding((LinearLayout) rootView, radioButton, ratingBar);
    }
    // Produces the resource name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
