/*
 * Binds the item_card_category_carousel layout, whose root is a CardCategoryCarousel. bind does no
 * child lookup: it checks for null, casts the root, and stores that one view as both the root and
 * the carousel field, so getRoot() and carousel are the same object.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.carousels.categories.CardCategoryCarousel;

public final class ItemCardCategoryCarouselBinding implements ViewBinding {
  @NonNull
  private final CardCategoryCarousel rootView;

  @NonNull
  public final CardCategoryCarousel carousel;

  private ItemCardCategoryCarouselBinding(@NonNull CardCategoryCarousel rootView,
      @NonNull CardCategoryCarousel carousel) {
    this.rootView = rootView;
    this.carousel = carousel;
  }

  @Override
  @NonNull
  public CardCategoryCarousel getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardCategoryCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardCategoryCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. It is attached only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_card_category_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardCategoryCarouselBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a CardCategoryCarousel throws ClassCastException here.
    CardCategoryCarousel carousel = (CardCategoryCarousel) rootView;

    return new ItemCardCategoryCarouselBinding((CardCategoryCarousel) rootView, carousel);
  }
}
