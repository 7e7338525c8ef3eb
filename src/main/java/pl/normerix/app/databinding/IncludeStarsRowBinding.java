/*
 * Binds the include_stars_row layout: a LinearLayout root holding a title, a divider, a
 * MaterialRatingBar and a reviews-count text. inflate builds the layout and passes the root to
 * bind. bind finds the four children by ID in order and stops at the first one that is missing.
 * Some field names differ from their IDs: titleText is found by stars_title_text, and
 * reviewsCountText by count_text.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.divider.MaterialDivider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import pl.normerix.app.R;

public final class IncludeStarsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final TextView reviewsCountText;

  private IncludeStarsRowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull MaterialDivider divider, @NonNull MaterialRatingBar ratingBar,
      @NonNull TextView reviewsCountText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.ratingBar = ratingBar;
    this.reviewsCountText = reviewsCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as a LinearLayout, which matches the cast made in bind.
    return rootView;
  }

  @NonNull
  public static IncludeStarsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStarsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params built from that parent. A
    // null parent, as in the single-argument overload, gives none.
    View root = inflater.inflate(R.layout.include_stars_row, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStarsRowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails this holds the ID of the view that is
    // missing.
    int id;
    missingId: {
      id = R.id.stars_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The divider is required even though it displays no data, so a layout without R.id.divider
      // makes bind throw.
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      MaterialRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView reviewsCountText = ViewBindings.findChildViewById(rootView, id);
      if (reviewsCountText == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a root of the wrong type throws
      // ClassCastException only once every child has been found.
      return new IncludeStarsRowBinding((LinearLayout) rootView, titleText, divider, ratingBar,
          reviewsCountText);
    }
    // The message gives the resolved resource name of the first missing ID, such as
    // pl.normerix.app:id/count_text, and not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
