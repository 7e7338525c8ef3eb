/*
 * Binds item_product_renouncement, a LinearLayout root holding an included layout with id
 * productOrder, exposed as a LayoutProductOrderBinding. inflate creates the tree and forwards it
 * to bind. bind locates the include, binds it, then casts the root and returns the binding.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class ItemProductRenouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included layout, so its own views are reached through this field rather than
   * here.
   */
  @NonNull
  public final LayoutProductOrderBinding productOrder;

  private ItemProductRenouncementBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutProductOrderBinding productOrder) {
    this.rootView = rootView;
    this.productOrder = productOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductRenouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRenouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from parent even though it is not attached during inflation.
    // Attaching afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_product_renouncement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductRenouncementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The include is searched for beneath rootView. A null result breaks out and is reported by
      // resource name.
      View productOrder = ViewBindings.findChildViewById(rootView, R.id.productOrder);
      if (productOrder == null) {
        id = R.id.productOrder;
        break missingId;
      }
      // The nested binding is created from the found view before the root cast, so errors inside
      // LayoutProductOrderBinding.bind surface first.
      LayoutProductOrderBinding binding_productOrder = LayoutProductOrderBinding.bind(productOrder);

      // Unchecked cast: a non-LinearLayout root throws ClassCastException at this point.
      return new ItemProductRenouncementBinding((LinearLayout) rootView, binding_productOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
