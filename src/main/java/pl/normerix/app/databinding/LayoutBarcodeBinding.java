/*
 * Binds the layout_barcode view tree, whose RelativeLayout root is also exposed as barcodeLayout,
 * plus five children resolved by id. It is used both on its own via inflate and as the nested step
 * of LayoutBannerCopyCodeBinding.bind, so an absent child here throws from this class with this
 * layout's id.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class LayoutBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; no id lookup backs it.
   */
  @NonNull
  public final RelativeLayout barcodeLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final TextView bottomText;

  private LayoutBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout barcodeLayout, @NonNull FrameLayout frame, @NonNull ImageView image,
      @NonNull TextView topText, @NonNull TextView middleText, @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.barcodeLayout = barcodeLayout;
    this.frame = frame;
    this.image = image;
    this.topText = topText;
    this.middleText = middleText;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBarcodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a non-RelativeLayout root throws
      // ClassCastException at once and never reaches the missing-view message; every break follows
      // an assignment to id, so it is definitely assigned when the message is built.
      RelativeLayout barcodeLayout = (RelativeLayout) rootView;

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // Lookups follow the field order frame, image, topText, middleText, bottomText; the first
      // absent one is reported and the rest are skipped.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.middleText;
      TextView middleText = ViewBindings.findChildViewById(rootView, id);
      if (middleText == null) {
        break missingId;
      }

      id = R.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      return new LayoutBarcodeBinding((RelativeLayout) rootView, barcodeLayout, frame, image,
          topText, middleText, bottomText);
    }
    // Reached only through a break; with image absent, for example, id equals R.id.image and the
    // message ends in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
