/*
 * Binds the item_product_gallery_image layout, whose root is a ZoomageView from the zoomage
 * library, exposing it both through getRoot and as image. inflate creates the view and forwards it
 * to bind, where the only type check happens.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jsibbold.zoomage.ZoomageView;

import pl.normerix.app.R;

public final class ItemProductGalleryImageBinding implements ViewBinding {
  @NonNull
  private final ZoomageView rootView;

  @NonNull
  public final ZoomageView image;

  private ItemProductGalleryImageBinding(@NonNull ZoomageView rootView,
      @NonNull ZoomageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ZoomageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root proper layout params. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_product_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductGalleryImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image itself, so a root of any other type throws ClassCastException here.
    ZoomageView image = (ZoomageView) rootView;

    return new ItemProductGalleryImageBinding((ZoomageView) rootView, image);
  }
}
