/*
 * Binds a product tile layout with a ConstraintLayout root to fifteen child views. These are an
 * image, a TrimmedTextView description, text fields for titles, prices, discount and footnote, two
 * LinearLayout containers, and a set of omnibus price views including a plain View icon. Inflate
 * builds the tree and bind fills every field, checking ids in field order. Bind stops with a
 * NullPointerException that names the first id it cannot find.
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
import pl.normerix.app.presentation.common.components.TrimmedTextView;

/**
 * Its fields, ids and lookup order equal those of IncludeOmnibusLargeCenterWithDescriptionBinding;
 * only the inflated layout differs.
 */
public final class IncludeOmnibusLargeEndWithDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Its lookup casts to TrimmedTextView, so a plain TextView with this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TrimmedTextView description;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final TextView omnibusTitle;

  @NonNull
  public final TextView omnibusPricePercentage;

  @NonNull
  public final LinearLayout regularPriceRow;

  @NonNull
  public final TextView regularPricePercentageText;

  /**
   * Typed as View, so bind accepts any view class here, and callers must cast to use anything more
   * specific.
   */
  @NonNull
  public final View icOmnibusSmallInfo;

  /**
   * Private, so an instance exists only after bind has found every one of the fifteen views.
   */
  private IncludeOmnibusLargeEndWithDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TrimmedTextView description, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout detailsLayout,
      @NonNull TextView priceText, @NonNull TextView oldPriceText, @NonNull TextView discountText,
      @NonNull LinearLayout badgeLayout, @NonNull TextView footnoteText,
      @NonNull TextView omnibusTitle,
      @NonNull TextView omnibusPricePercentage,
      @NonNull LinearLayout regularPriceRow,
      @NonNull TextView regularPricePercentageText,
      @NonNull View icOmnibusSmallInfo) {
    this.rootView = rootView;
    this.image = image;
    this.description = description;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailsLayout = detailsLayout;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.badgeLayout = badgeLayout;
    this.footnoteText = footnoteText;
    this.omnibusTitle = omnibusTitle;
    this.omnibusPricePercentage = omnibusPricePercentage;
    this.regularPriceRow = regularPriceRow;
    this.regularPricePercentageText = regularPricePercentageText;
    this.icOmnibusSmallInfo = icOmnibusSmallInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOmnibusLargeEndWithDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the returned root stays detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOmnibusLargeEndWithDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only layout-param creation during inflation. Attaching happens below, only for
    // a true attachToParent, and then calls addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.include_omnibus_large_end_with_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOmnibusLargeEndWithDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: with image, description and titleText present but subtitleText absent, id is
    // 2131297605 at the break. Only that id is reported, even if later views are missing too.
    missingId: {
      id = 2131297157;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297603;
      TrimmedTextView description = (TrimmedTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = 2131297604;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297605;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297606;
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // The priceText and description ids are not adjacent: 2131297609 versus 2131297603. Neither
      // the values nor their order matter to bind; only their presence does.
      id = 2131297609;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131298033;
      TextView oldPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = 2131298035;
      TextView discountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = 2131298036;
      LinearLayout badgeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = 2131298037;
      TextView footnoteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // From here on the generic findChildViewById is used without a written cast; the cast
      // happens on assignment, so a view of the wrong class throws ClassCastException.
      id = R.id.omnibusTitle;
      TextView omnibusTitle = ViewBindings.findChildViewById(rootView, id);
      if (omnibusTitle == null) {
        break missingId;
      }
      id = R.id.omnibusPricePercentage;
      TextView omnibusPricePercentage = ViewBindings.findChildViewById(rootView, id);
      if (omnibusPricePercentage == null) {
        break missingId;
      }
      id = R.id.regularPriceRow;
      LinearLayout regularPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (regularPriceRow == null) {
        break missingId;
      }
      id = R.id.regularPricePercentageText;
      TextView regularPricePercentageText = ViewBindings.findChildViewById(rootView, id);
      if (regularPricePercentageText == null) {
        break missingId;
      }
      // Requested as View, so this lookup checks only presence, not class.
      id = R.id.icOmnibusSmallInfo;
      View icOmnibusSmallInfo = ViewBindings.findChildViewById(rootView, id);
      if (icOmnibusSmallInfo == null) {
        break missingId;
      }
      // Casts the root to ConstraintLayout only after all fifteen lookups succeed.
      return new IncludeOmnibusLargeEndWithDescriptionBinding((ConstraintLayout) rootView, image,
          description, titleText, subtitleText, detailsLayout, priceText, oldPriceText, discountText,
          badgeLayout, footnoteText, omnibusTitle, omnibusPricePercentage, regularPriceRow, regularPricePercentageText, icOmnibusSmallInfo);
    }
    // Reached only by a break. The resource name of id is looked up, and an id without a resource
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
