/*
 * Wraps the item_shipping_method_footer layout: a FrameLayout root around one TextView, exposed as
 * shippingMethodFooter. bind finds that text by id under the root and returns the binding, or
 * throws a NullPointerException naming the id when it is absent.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class ItemShippingMethodFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView shippingMethodFooter;

  private ItemShippingMethodFooterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView shippingMethodFooter) {
    this.rootView = rootView;
    this.shippingMethodFooter = shippingMethodFooter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingMethodFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingMethodFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the inflated FrameLayout even when a
    // parent is given.
    View root = inflater.inflate(R.layout.item_shipping_method_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingMethodFooterBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      // With a single required child, this is the only id that can reach the error path.
      id = 2131297301;
      TextView shippingMethodFooter = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodFooter == null) {
        break missingId;
      }

      // The FrameLayout cast is made after the child is found, so the layout root must be a
      // FrameLayout or this throws ClassCastException.
      return new ItemShippingMethodFooterBinding((FrameLayout) rootView, shippingMethodFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
