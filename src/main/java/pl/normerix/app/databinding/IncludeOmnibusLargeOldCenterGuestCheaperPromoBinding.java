/*
 * Binds the include_omnibus_large_old_center_guest_cheaper_promo layout, a ConstraintLayout
 * holding three TextViews for a loyalty price, an omnibus price and its info text. The inflate
 * overloads feed the layout root to bind, which finds the three text views in order and throws
 * NullPointerException naming the first one that is absent.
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
 * Binding for include_omnibus_large_old_center_guest_cheaper_promo. Every view it names must be present for bind to succeed.
 */
public final class IncludeOmnibusLargeOldCenterGuestCheaperPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loyaltyPriceText;

  @NonNull
  public final TextView omnibusPriceText;

  @NonNull
  public final TextView omnibusPriceInfo;

  /**
   * Private; reachable only from bind, after all three views are checked.
   */
  private IncludeOmnibusLargeOldCenterGuestCheaperPromoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView loyaltyPriceText, @NonNull TextView omnibusPriceText, @NonNull TextView omnibusPriceInfo) {
    this.rootView = rootView;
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
  public static IncludeOmnibusLargeOldCenterGuestCheaperPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned binding's root is free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOmnibusLargeOldCenterGuestCheaperPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so bind gets the layout root; parent, if non-null,
    // still sets its layout params, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.include_omnibus_large_old_center_guest_cheaper_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOmnibusLargeOldCenterGuestCheaperPromoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break takes the missing view's ID to the throw; with
    // omnibusPriceText and omnibusPriceInfo both absent, the message names omnibusPriceText.
    missingId: {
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

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new IncludeOmnibusLargeOldCenterGuestCheaperPromoBinding((ConstraintLayout) rootView, loyaltyPriceText, omnibusPriceText, omnibusPriceInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
