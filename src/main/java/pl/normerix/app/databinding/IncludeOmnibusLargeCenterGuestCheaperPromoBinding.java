/*
 * Binds a promo layout with a ConstraintLayout root to seven TextViews, so callers can set each
 * text without id lookups. Inflate creates the tree from its layout and passes it to bind. Bind
 * checks each id in field order and throws a NullPointerException naming the first one it cannot
 * find, so a returned binding always has all seven set. The first four lookups use integer ids
 * with explicit casts; the last three use R.id constants and take their type from the variable.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/**
 * Its fields and ids match IncludeOmnibusLargeEndGuestCheaperPromoBinding one for one; only the
 * inflated layout differs.
 */
public final class IncludeOmnibusLargeCenterGuestCheaperPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView promoTitle;

  @NonNull
  public final TextView promoSubtitle;

  @NonNull
  public final TextView promoPrice;

  @NonNull
  public final TextView promoNote;

  @NonNull
  public final TextView loyaltyPriceText;

  @NonNull
  public final TextView omnibusPriceText;

  @NonNull
  public final TextView omnibusPriceInfo;

  /**
   * Private, so only bind creates instances, after all seven lookups returned views.
   */
  private IncludeOmnibusLargeCenterGuestCheaperPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView promoTitle, @NonNull TextView promoSubtitle, @NonNull TextView promoPrice,
      @NonNull TextView promoNote,
      @NonNull TextView loyaltyPriceText,
      @NonNull TextView omnibusPriceText,
      @NonNull TextView omnibusPriceInfo) {
    this.rootView = rootView;
    this.promoTitle = promoTitle;
    this.promoSubtitle = promoSubtitle;
    this.promoPrice = promoPrice;
    this.promoNote = promoNote;
    this.loyaltyPriceText = loyaltyPriceText;
    this.omnibusPriceText = omnibusPriceText;
    this.omnibusPriceInfo = omnibusPriceInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOmnibusLargeCenterGuestCheaperPromoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOmnibusLargeCenterGuestCheaperPromoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Parent only shapes its layout params, and addView
    // below runs only for a true attachToParent, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.include_omnibus_large_center_guest_cheaper_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOmnibusLargeCenterGuestCheaperPromoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if promoTitle and promoSubtitle are found but promoPrice is not, id is 2131297603
    // at the break, and only that id is named, whatever else is absent.
    missingId: {
      id = 2131297350;
      TextView promoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      id = 2131297351;
      TextView promoSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promoSubtitle == null) {
        break missingId;
      }

      // The same id value is bound as description in
      // IncludeOmnibusLargeCenterWithDescriptionBinding, and the id on the promoNote step matches
      // subtitleText there.
      id = 2131297603;
      TextView promoPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promoPrice == null) {
        break missingId;
      }

      id = 2131297605;
      TextView promoNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promoNote == null) {
        break missingId;
      }

      // No cast is written from here on. findChildViewById is generic, so the view is cast to
      // TextView on assignment, and a view of another class with this id throws
      // ClassCastException.
      id = R.id.loyaltyPriceText;
      TextView loyaltyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPriceText == null) {
        break missingId;
      }
      id = R.id.omnibusPriceText;
      TextView omnibusPriceText = ViewBindings.findChildViewById(rootView, id);
      if (omnibusPriceText == null) {
        break missingId;
      }
      id = R.id.omnibusPriceInfo;
      TextView omnibusPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (omnibusPriceInfo == null) {
        break missingId;
      }
      // The root is cast only after every lookup, so a missing child is reported before a wrong
      // root type would be.
      return new IncludeOmnibusLargeCenterGuestCheaperPromoBinding((ConstraintLayout) rootView,
          promoTitle, promoSubtitle, promoPrice, promoNote, loyaltyPriceText, omnibusPriceText, omnibusPriceInfo);
    }
    // The resource name replaces the raw integer in the message. An id unknown to the resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
