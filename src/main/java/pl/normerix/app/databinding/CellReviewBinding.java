/*
 * Binds the cell_review layout, exposing an avatar, several text views, a rating container and the
 * nested binding of an included stars row. bind looks up each child by ID in a fixed order. It
 * wraps the included starsRow view with IncludeStarsRowBinding.bind, so this binding holds a bound
 * child binding rather than a raw view. Any missing ID ends in a NullPointerException naming it,
 * and the root is cast to ConstraintLayout.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class CellReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Looked up under the commentText ID.
   */
  @NonNull
  public final TextView languageToggle;

  @NonNull
  public final TextView dateText;

  /**
   * Looked up under the reviewFooterText ID.
   */
  @NonNull
  public final TextView footerText;

  /**
   * Looked up under the nameText ID.
   */
  @NonNull
  public final TextView featuredReview;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final LinearLayout ratingLayout;

  /**
   * A nested binding, not a view; the included layout's children are reached through it rather
   * than through fields of this class.
   */
  @NonNull
  public final IncludeStarsRowBinding starsRow;

  private CellReviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull TextView languageToggle, @NonNull TextView dateText, @NonNull TextView footerText,
      @NonNull TextView featuredReview, @NonNull TextView replyText,
      @NonNull LinearLayout ratingLayout, @NonNull IncludeStarsRowBinding starsRow) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.languageToggle = languageToggle;
    this.dateText = dateText;
    this.footerText = footerText;
    this.featuredReview = featuredReview;
    this.replyText = replyText;
    this.ratingLayout = ratingLayout;
    this.starsRow = starsRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching happens in the following step through
    // addView.
    View root = inflater.inflate(R.layout.cell_review, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellReviewBinding bind(@NonNull View rootView) {
    // When several IDs are missing, only the first in lookup order is reported: commentText,
    // dateText, ratingLayout, reviewFooterText, avatarImage, starsRow, nameText, replyText.
    int id;
    missingId: {
      id = R.id.commentText;
      TextView languageToggle = ViewBindings.findChildViewById(rootView, id);
      if (languageToggle == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.reviewFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.starsRow;
      // Found as a plain View because it is an included layout. The nested bind runs before
      // featuredReview and replyText are checked, so anything it throws comes first.
      View starsRow = ViewBindings.findChildViewById(rootView, id);
      if (starsRow == null) {
        break missingId;
      }
      // Binds the included layout starting from its root view. The resulting binding, not the view
      // found above, is what the constructor stores.
      IncludeStarsRowBinding binding_starsRow = IncludeStarsRowBinding.bind(starsRow);

      id = R.id.nameText;
      TextView featuredReview = ViewBindings.findChildViewById(rootView, id);
      if (featuredReview == null) {
        break missingId;
      }

      id = R.id.replyText;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the lookup order
      // above. Several are TextViews, so a swap here would still compile.
      return new CellReviewBinding((ConstraintLayout) rootView, avatarImage, languageToggle, dateText,
          footerText, featuredReview, replyText, ratingLayout, binding_starsRow);
    }
    // Converts the ID left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
