/*
 * Binds the item_card_mobile_banner_carousel layout, whose root is a MobileBannerCarousel. bind
 * finds no children: it rejects a null root, casts the root, and stores it both as the root and as
 * the carousel field. Callers can therefore use carousel and getRoot() interchangeably.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.carousels.mobileBanner.MobileBannerCarousel;

public final class ItemCardMobileBannerCarouselBinding implements ViewBinding {
  @NonNull
  private final MobileBannerCarousel rootView;

  @NonNull
  public final MobileBannerCarousel carousel;

  private ItemCardMobileBannerCarouselBinding(@NonNull MobileBannerCarousel rootView,
      @NonNull MobileBannerCarousel carousel) {
    this.rootView = rootView;
    this.carousel = carousel;
  }

  @Override
  @NonNull
  public MobileBannerCarousel getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardMobileBannerCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardMobileBannerCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params from the parent without attaching. A true attachToParent
    // then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_card_mobile_banner_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardMobileBannerCarouselBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message rootView, so the failure is reported before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is some other view type throws ClassCastException here.
    MobileBannerCarousel carousel = (MobileBannerCarousel) rootView;

    return new ItemCardMobileBannerCarouselBinding((MobileBannerCarousel) rootView, carousel);
  }
}
