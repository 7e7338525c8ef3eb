/*
 * Binds the item_rd_product_order layout, whose root is a ProductOrder view, exposed both through
 * getRoot and as productOrder. Either inflate overload inflates it and calls bind, which rejects a
 * null root and casts the rest.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.products.ProductOrder;

public final class ItemRdProductOrderBinding implements ViewBinding {
  @NonNull
  private final ProductOrder rootView;

  /**
   * Holds the same ProductOrder as rootView.
   */
  @NonNull
  public final ProductOrder productOrder;

  private ItemRdProductOrderBinding(@NonNull ProductOrder rootView,
      @NonNull ProductOrder productOrder) {
    this.rootView = rootView;
    this.productOrder = productOrder;
  }

  @Override
  @NonNull
  public ProductOrder getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRdProductOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRdProductOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching still gives the root parent's layout params.
    // Attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rd_product_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRdProductOrderBinding bind(@NonNull View rootView) {
    // Despite @NonNull, a null root is caught here and reported by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ProductOrder fails here with ClassCastException.
    ProductOrder productOrder = (ProductOrder) rootView;

    return new ItemRdProductOrderBinding((ProductOrder) rootView, productOrder);
  }
}
