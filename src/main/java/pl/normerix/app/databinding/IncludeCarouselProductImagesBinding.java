/*
 * Binds include_carousel_product_images, a LinearLayout root holding a ViewPager2 and a
 * DotsIndicator from the viewpagerdotsindicator library. bind looks up the pager first and the
 * indicator second, so if both are missing the error names viewPager. Screen code reaches the two
 * views through the fields; nothing in this class links the indicator to the pager.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import pl.normerix.app.R;

public final class IncludeCarouselProductImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private IncludeCarouselProductImagesBinding(@NonNull LinearLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCarouselProductImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCarouselProductImagesBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean z) {
    // When z is true, parent must be non-null, since the inflated root is added to it by hand.
    View root = inflater.inflate(R.layout.include_carousel_product_images, parent, false);
    if (z) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCarouselProductImagesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Checked only after the pager was found, so this id is reported only when the pager is
      // present and the indicator is not.
      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      // The constructor takes the indicator before the pager, the reverse of lookup order, and the
      // distinct parameter types keep the two from being swapped by mistake.
      return new IncludeCarouselProductImagesBinding((LinearLayout) rootView, dotsIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
