/*
 * Inflates or wraps the item_coupon layout, a CardView root with three TextViews and an ImageView
 * below it. The inflate overloads inflate unattached, optionally add the root to parent, and call
 * bind. bind resolves the four children in a fixed order and throws a NullPointerException naming
 * the first missing id; the root itself is exposed twice, as root and card.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView image;

  /**
   * Refers to the same CardView as root, taken from the root cast rather than from an id lookup.
   */
  @NonNull
  public final CardView card;

  private ItemCouponBinding(@NonNull CardView root, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull ImageView image,
      @NonNull CardView card) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.image = image;
    this.card = card;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the CardView root that bind searches; with true it would be
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.firstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // secondText is filled from the view with id text, so the layout must keep that id, not one
      // named after the field.
      id = R.id.text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The card is the root itself, so it needs no lookup and can never be the missing view; a
      // non-CardView root throws ClassCastException.
      CardView card = (CardView) rootView;

      return new ItemCouponBinding((CardView) rootView, firstText, secondText, thirdText, image,
          card);
    }
    // Lookups run firstText, text, thirdText, image; if the first two are found but thirdText is
    // not, id is R.id.thirdText and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
