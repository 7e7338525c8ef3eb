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

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.R;

/**
 * Binds include_price_with_coupon: the product page's price with a coupon code (the price, the
 * code with its copy button, and an optional description row).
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

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView descriptionText;

  private IncludePriceWithCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout priceWithCouponLayout, @NonNull TextView priceText,
      @NonNull TextView codeText, @NonNull MaterialButton copyButton,
      @NonNull LinearLayout descriptionLayout, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.priceWithCouponLayout = priceWithCouponLayout;
    this.priceText = priceText;
    this.codeText = codeText;
    this.copyButton = copyButton;
    this.descriptionLayout = descriptionLayout;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePriceWithCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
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
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }
      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      return new IncludePriceWithCouponBinding((LinearLayout) rootView, priceWithCouponLayout,
          priceText, codeText, copyButton, descriptionLayout, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
