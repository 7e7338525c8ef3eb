/*
 * Binds a promo layout with a ConstraintLayout root to seven TextViews for its title, subtitle,
 * price, note, loyalty price and omnibus price texts. Both inflate forms end in bind, which finds
 * each view by id in field order. Bind throws a NullPointerException naming the first id it cannot
 * find, so a returned binding always has all seven fields set. The first four ids are integers
 * with explicit casts; the other three come from R.id and are typed by assignment.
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
 * The same fields, ids and lookup order as IncludeOmnibusLargeCenterGuestCheaperPromoBinding; only
 * the inflated layout differs.
 */
public final class IncludeOmnibusLargeEndGuestCheaperPromoBinding implements ViewBinding {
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
   * Private, so bind is the only way to create an instance, and it calls this only after all seven
   * views were found.
   */
  private IncludeOmnibusLargeEndGuestCheaperPromoBinding(@NonNull ConstraintLayout rootView,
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
  public static IncludeOmnibusLargeEndGuestCheaperPromoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOmnibusLargeEndGuestCheaperPromoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The root is added to parent below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.include_omnibus_large_end_guest_cheaper_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOmnibusLargeEndGuestCheaperPromoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if only promoNote is missing, the first three lookups succeed and the break leaves
    // id at 2131297605. That value's resource name becomes the message.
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

      // The same id value serves as description in IncludeOmnibusLargeEndWithDescriptionBinding,
      // and the promoNote id matches subtitleText there.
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

      // The generic findChildViewById returns its result cast to the variable's type, so a
      // non-TextView at this id throws ClassCastException on assignment.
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
      // The ConstraintLayout cast runs last, after all children were found.
      return new IncludeOmnibusLargeEndGuestCheaperPromoBinding((ConstraintLayout) rootView,
          promoTitle, promoSubtitle, promoPrice, promoNote, loyaltyPriceText, omnibusPriceText, omnibusPriceInfo);
    }
    // An id missing from the resources makes getResourceName throw Resources.NotFoundException
    // before this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
