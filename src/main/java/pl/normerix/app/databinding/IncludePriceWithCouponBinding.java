/*
 * Binds the include_price_with_coupon layout: a LinearLayout root holding a price-with-coupon
 * container, the price and code texts, a copy control, and a description container with its text.
 * bind walks the six IDs in that order and stops at the first one with no view, throwing with that
 * ID's resource name. It returns a binding only if all six are found. Both inflate methods create
 * the tree and hand it to bind, so they fail the same way.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/**
 * Binding for include_price_with_coupon. Every view it names must be present for bind to succeed.
 */
public final class IncludePriceWithCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout priceWithCouponLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView codeText;

  /**
   * Kept as a plain View, so any view class can serve as the copy control as long as it has this
   * ID.
   */
  @NonNull
  public final View copyButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout descriptionLayout;

  private IncludePriceWithCouponBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout priceWithCouponLayout, @NonNull TextView priceText, @NonNull TextView codeText, @NonNull View copyButton, @NonNull TextView descriptionText, @NonNull LinearLayout descriptionLayout) {
    this.rootView = rootView;
    this.priceWithCouponLayout = priceWithCouponLayout;
    this.priceText = priceText;
    this.codeText = codeText;
    this.copyButton = copyButton;
    this.descriptionText = descriptionText;
    this.descriptionLayout = descriptionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePriceWithCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePriceWithCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only. The explicit addView below attaches the root
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_price_with_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePriceWithCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.priceWithCouponLayout;
      LinearLayout priceWithCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceWithCouponLayout == null) {
        break missingId;
      }

      id = R.id.priceText;
      // The generic lookup result is cast to TextView on assignment. A view of a different class
      // under this ID throws ClassCastException here rather than the missing-view exception.
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.codeText;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.copyButton;
      View copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      return new IncludePriceWithCouponBinding((LinearLayout) rootView, priceWithCouponLayout, priceText, codeText, copyButton, descriptionText, descriptionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
