/*
 * Binds the item_product_quantity layout, whose root is a lone TextView exposed as quantityText.
 * The inflate overloads create it and pass it to bind.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;

public final class ItemProductQuantityBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, since the layout contains no other view.
   */
  @NonNull
  public final TextView quantityText;

  private ItemProductQuantityBinding(@NonNull TextView rootView,
      @NonNull TextView quantityText) {
    this.rootView = rootView;
    this.quantityText = quantityText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the root being attached. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductQuantityBinding bind(@NonNull View rootView) {
    // An explicit null check, despite @NonNull, gives a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView quantityText = (TextView) rootView;

    return new ItemProductQuantityBinding((TextView) rootView, quantityText);
  }
}
