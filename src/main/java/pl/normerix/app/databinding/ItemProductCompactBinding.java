/*
 * Wraps the item_product_compact layout, whose root is a ProductCompact card: bind casts the root
 * and stores it both as rootView and as productCard, so no child lookup is involved.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.products.ProductCompact;

public final class ItemProductCompactBinding implements ViewBinding {
  @NonNull
  private final ProductCompact rootView;

  @NonNull
  public final ProductCompact productCard;

  private ItemProductCompactBinding(@NonNull ProductCompact rootView,
      @NonNull ProductCompact productCard) {
    this.rootView = rootView;
    this.productCard = productCard;
  }

  @Override
  @NonNull
  public ProductCompact getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; the addView below attaches it
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCompactBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView; the cast then rejects roots that are not
    // ProductCompact.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProductCompact productCard = (ProductCompact) rootView;

    return new ItemProductCompactBinding((ProductCompact) rootView, productCard);
  }
}
