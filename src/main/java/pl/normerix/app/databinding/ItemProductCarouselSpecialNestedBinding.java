/*
 * Wraps the item_product_carousel_special_nested layout, whose root is a
 * NestedProductCarouselSpecial: bind casts that root and stores the same instance as rootView and
 * specialCarousel, so getRoot and the field always refer to one view.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.product.carousel.NestedProductCarouselSpecial;

public final class ItemProductCarouselSpecialNestedBinding implements ViewBinding {
  @NonNull
  private final NestedProductCarouselSpecial rootView;

  @NonNull
  public final NestedProductCarouselSpecial specialCarousel;

  private ItemProductCarouselSpecialNestedBinding(@NonNull NestedProductCarouselSpecial rootView,
      @NonNull NestedProductCarouselSpecial specialCarousel) {
    this.rootView = rootView;
    this.specialCarousel = specialCarousel;
  }

  @Override
  @NonNull
  public NestedProductCarouselSpecial getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCarouselSpecialNestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCarouselSpecialNestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so parent only supplies layout params; addView does the
    // attaching when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_product_carousel_special_nested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCarouselSpecialNestedBinding bind(@NonNull View rootView) {
    // Null is reported with the message rootView; a root of any other class fails at the cast
    // below with ClassCastException, so no binding is built over the wrong view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NestedProductCarouselSpecial specialCarousel = (NestedProductCarouselSpecial) rootView;

    return new ItemProductCarouselSpecialNestedBinding((NestedProductCarouselSpecial) rootView,
        specialCarousel);
  }
}
