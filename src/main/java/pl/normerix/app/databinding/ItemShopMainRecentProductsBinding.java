/*
 * Wraps the item_shop_main_recent_products layout, whose root is a NestedProductCarousel exposed
 * both as the root and as carousel. Inflating goes through bind, so both creation paths share its
 * checks.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.product.carousel.NestedProductCarousel;

public final class ItemShopMainRecentProductsBinding implements ViewBinding {
  @NonNull
  private final NestedProductCarousel rootView;

  @NonNull
  public final NestedProductCarousel carousel;

  private ItemShopMainRecentProductsBinding(@NonNull NestedProductCarousel rootView,
      @NonNull NestedProductCarousel carousel) {
    this.rootView = rootView;
    this.carousel = carousel;
  }

  @Override
  @NonNull
  public NestedProductCarousel getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopMainRecentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopMainRecentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_main_recent_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopMainRecentProductsBinding bind(@NonNull View rootView) {
    // Explicit check because @NonNull is not enforced at runtime; a null root fails here with the
    // message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException; no child lookup happens.
    NestedProductCarousel carousel = (NestedProductCarousel) rootView;

    return new ItemShopMainRecentProductsBinding((NestedProductCarousel) rootView, carousel);
  }
}
