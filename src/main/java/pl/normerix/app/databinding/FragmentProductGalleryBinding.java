/*
 * Holds typed references to the image, page indicator and ViewPager2 of the
 * fragment_product_gallery layout, rooted in a ConstraintLayout. inflate builds the layout and
 * calls bind, which finds the three children by id in order and throws naming the first one that
 * is missing.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import pl.normerix.app.R;

public final class FragmentProductGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the child with id banner_image_view.
   */
  @NonNull
  public final ImageView container;

  @NonNull
  public final DotsIndicator indicators;

  @NonNull
  public final ViewPager2 pager;

  private FragmentProductGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView container, @NonNull DotsIndicator indicators, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.container = container;
    this.indicators = indicators;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_product_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductGalleryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.banner_image_view;
      ImageView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.indicators;
      DotsIndicator indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all three were found; the root must be a ConstraintLayout or the cast
      // fails.
      return new FragmentProductGalleryBinding((ConstraintLayout) rootView, container, indicators,
          pager);
    }
    // Reached only through a break; getResourceName turns id into a name such as
    // "pl.normerix.app:id/pager" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
