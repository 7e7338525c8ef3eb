/*
 * Gives typed access to layout_product_carousel_special, whose LinearLayout root holds an
 * ImageView and a NestedProductCarousel. bind finds the two child views by ID and fails with
 * NullPointerException naming the first one absent. It exposes the root twice, once through
 * getRoot and once as layoutContainer.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.product.carousel.NestedProductCarousel;

public final class LayoutProductCarouselSpecialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final NestedProductCarousel carousel;

  /**
   * layoutContainer is the same object as rootView; it is taken from the root, not found by ID.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  private LayoutProductCarouselSpecialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull NestedProductCarousel carousel,
      @NonNull LinearLayout layoutContainer) {
    this.rootView = rootView;
    this.image = image;
    this.carousel = carousel;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductCarouselSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductCarouselSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_carousel_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductCarouselSpecialBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported below.
    int id;
    missingId: {
      // Bound to R.id.special_image while the field is named image.
      id = R.id.special_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.carousel;
      NestedProductCarousel carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by cast instead of a lookup. No
      // missing-view check applies, and a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      return new LayoutProductCarouselSpecialBinding((LinearLayout) rootView, image, carousel,
          layoutContainer);
    }
    // Reached only if special_image or carousel is absent, since those are the only lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
