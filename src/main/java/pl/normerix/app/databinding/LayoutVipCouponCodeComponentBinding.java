/*
 * Binds the layout_vip_coupon_code_component layout, whose views are added straight into a
 * caller-supplied parent that then serves as the root, so the root is typed only as View. bind
 * collects a barcode text, a nested barcode binding, a MaterialButton and a label, in that order,
 * and builds the binding only if each is found. The barcode child is wrapped by
 * LayoutBarcodeBinding.bind, so its own required views are checked there too.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/** Holds the views of R.layout.layout_vip_coupon_code_component. */
public final class LayoutVipCouponCodeComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView barcodeText;

  @NonNull
  public final LayoutBarcodeBinding barcodeImage;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView label;

  private LayoutVipCouponCodeComponentBinding(@NonNull View rootView, @NonNull TextView barcodeText, @NonNull LayoutBarcodeBinding barcodeImage, @NonNull MaterialButton button, @NonNull TextView label) {
    this.rootView = rootView;
    this.barcodeText = barcodeText;
    this.barcodeImage = barcodeImage;
    this.button = button;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout's views are added to parent, which becomes the root. */
  @NonNull
  public static LayoutVipCouponCodeComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent because parent is non-null, so there is no
    // separate addView and no attachToParent flag.
    inflater.inflate(R.layout.layout_vip_coupon_code_component, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVipCouponCodeComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barcodeText;
      TextView barcodeText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeText == null) {
        break missingId;
      }

      id = R.id.barcodeImage;
      View barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, before button and label are
      // looked up.
      LayoutBarcodeBinding binding_barcodeImage = LayoutBarcodeBinding.bind(barcodeImage);

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // No cast on rootView, since the root is kept as a plain View.
      return new LayoutVipCouponCodeComponentBinding(rootView, barcodeText, binding_barcodeImage, button, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
