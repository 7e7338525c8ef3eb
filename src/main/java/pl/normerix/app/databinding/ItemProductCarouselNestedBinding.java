/*
 * Wraps the item_product_carousel_nested layout, whose root is a NestedProductCarousel: inflate
 * creates the view and bind casts the root, keeping one instance in both rootView and carousel.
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

public final class ItemProductCarouselNestedBinding implements ViewBinding {
  @NonNull
  private final NestedProductCarousel rootView;

  @NonNull
  public final NestedProductCarousel carousel;

  private ItemProductCarouselNestedBinding(@NonNull NestedProductCarousel rootView,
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
  public static ItemProductCarouselNestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCarouselNestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView so parent only shapes the layout params; a true
    // attachToParent requires a non-null parent for that call.
    View root = inflater.inflate(R.layout.item_product_carousel_nested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCarouselNestedBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message rootView before the cast, which throws
    // ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NestedProductCarousel carousel = (NestedProductCarousel) rootView;

    return new ItemProductCarouselNestedBinding((NestedProductCarousel) rootView, carousel);
  }
}
