package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import pl.normerix.app.R;

/**
 * Holds the views of R.layout.cell_actions_stars: a ConstraintLayout root with rating text, a
 * MaterialRatingBar, a LinearLayout and secondary noReviewsLabel.
 */
public final class CellActionsStarsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noReviewsLabel;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final LinearLayout reviews;

  @NonNull
  public final TextView secondaryText;

  private CellActionsStarsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noReviewsLabel,
      @NonNull MaterialRatingBar ratingBar, @NonNull LinearLayout reviews,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.noReviewsLabel = noReviewsLabel;
    this.ratingBar = ratingBar;
    this.reviews = reviews;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellActionsStarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellActionsStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.cell_actions_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellActionsStarsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field noReviewsLabel is bound from the id ratingText. Renaming either one must keep this
      // pairing.
      id = R.id.ratingText;
      TextView noReviewsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noReviewsLabel == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The view must be a MaterialRatingBar. A plain RatingBar in the reviews fails this cast.
      MaterialRatingBar ratingBar = (MaterialRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The order ratingText, ratingBar, reviews, secondaryText decides which id is reported when
      // several are missing.
      id = R.id.layout;
      LinearLayout reviews = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new CellActionsStarsBinding((ConstraintLayout) rootView, noReviewsLabel, ratingBar, reviews,
          secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
