/*
 * Binds the item_cart_add_coupon layout, a FrameLayout root wrapping one required MaterialButton.
 * inflate creates the view, attaches it if asked, and passes it to bind. bind finds the button by
 * the coupon_button ID or throws a NullPointerException naming that ID.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class ItemCartAddCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton couponButton;

  private ItemCartAddCouponBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton couponButton) {
    this.rootView = rootView;
    this.couponButton = couponButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout, which matches the cast in bind.
    return rootView;
  }

  @NonNull
  public static ItemCartAddCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartAddCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cart_add_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartAddCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before the lookup, so the throw below can name it when the button is not
      // found.
      id = R.id.coupon_button;
      MaterialButton couponButton = ViewBindings.findChildViewById(rootView, id);
      if (couponButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException even when the button was found.
      return new ItemCartAddCouponBinding((FrameLayout) rootView, couponButton);
    }
    // The numeric ID is resolved to a name such as pl.normerix.app:id/coupon_button, so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
