/*
 * Wraps the sheet_store_shipping_details layout around its one required child, the CellPickUpShop
 * kept in shop. Both inflate overloads inflate without attaching and then end in bind. bind looks
 * the shop up among the root's descendants and either builds the binding or throws, naming the
 * missing id.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.normerix.app.R;

/** Holds the views of R.layout.sheet_store_shipping_details. */
public final class SheetStoreShippingDetailsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final pl.normerix.app.presentation.common.components.cells.CellPickUpShop shop;

  private SheetStoreShippingDetailsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull pl.normerix.app.presentation.common.components.cells.CellPickUpShop shop) {
    this.rootView = rootView;
    this.shop = shop;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetStoreShippingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetStoreShippingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false means the root's layout attributes are resolved against parent.
    // The optional attach then happens only once, in the addView below.
    View root = inflater.inflate(R.layout.sheet_store_shipping_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetStoreShippingDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A null shop breaks out of this block to the throw after it, with id still set to R.id.shop
    // for the message.
    missingId: {
      id = R.id.shop;
      pl.normerix.app.presentation.common.components.cells.CellPickUpShop shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must keep a LinearLayout at its top or
      // binding fails with a ClassCastException.
      return new SheetStoreShippingDetailsBinding((android.widget.LinearLayout) rootView, shop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
