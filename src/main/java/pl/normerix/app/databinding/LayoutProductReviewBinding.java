/*
 * Gives typed access to layout_product_review: a ConstraintLayout root with a caption text, an
 * image, a title text and an included stars row. bind finds each view by ID and wraps the stars
 * row in its own IncludeStarsRowBinding. It throws NullPointerException naming the first ID that
 * is missing.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class LayoutProductReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView image;

  /**
   * Holds the nested binding object for the included stars row, rather than the row's raw view.
   */
  @NonNull
  public final IncludeStarsRowBinding starsRow;

  @NonNull
  public final TextView textSecond;

  private LayoutProductReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull ImageView image, @NonNull IncludeStarsRowBinding starsRow,
      @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.image = image;
    this.starsRow = starsRow;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported below.
    int id;
    // The four lookups run in the order caption, image, stars_row, title. The first one that
    // returns null breaks out with its ID still in id.
    missingId: {
      id = R.id.caption;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.stars_row;
      // Found as a plain View because it is passed on to IncludeStarsRowBinding.bind instead of
      // being stored directly.
      View starsRow = ViewBindings.findChildViewById(rootView, id);
      if (starsRow == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind is only given a view that exists; the title
      // lookup still follows.
      IncludeStarsRowBinding binding_starsRow = IncludeStarsRowBinding.bind(starsRow);

      // textSecond is bound to R.id.title and descriptionText to R.id.caption; field names do not match
      // the IDs.
      id = R.id.title;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // Stores the nested binding, not the starsRow view, in the starsRow field.
      return new LayoutProductReviewBinding((ConstraintLayout) rootView, descriptionText, image,
          binding_starsRow, textSecond);
    }
    // Reached only from a break, with id naming caption, image, stars_row or title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
