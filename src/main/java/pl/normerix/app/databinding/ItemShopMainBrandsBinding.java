/*
 * Holds the item_shop_main_brands layout, whose root is a BrandCarousel, exposing it through both
 * getRoot and brandCarousel. inflate creates the carousel, and bind verifies it is non-null and
 * casts it; no child views are looked up.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.carousels.brand.BrandCarousel;

public final class ItemShopMainBrandsBinding implements ViewBinding {
  @NonNull
  private final BrandCarousel rootView;

  @NonNull
  public final BrandCarousel brandCarousel;

  private ItemShopMainBrandsBinding(@NonNull BrandCarousel rootView,
      @NonNull BrandCarousel brandCarousel) {
    this.rootView = rootView;
    this.brandCarousel = brandCarousel;
  }

  @Override
  @NonNull
  public BrandCarousel getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopMainBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopMainBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attachment, if requested, is the addView call
    // that follows.
    View root = inflater.inflate(R.layout.item_shop_main_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopMainBrandsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up pointing to this one carousel, and a root of any other class throws
    // ClassCastException.
    BrandCarousel brandCarousel = (BrandCarousel) rootView;

    return new ItemShopMainBrandsBinding((BrandCarousel) rootView, brandCarousel);
  }
}
