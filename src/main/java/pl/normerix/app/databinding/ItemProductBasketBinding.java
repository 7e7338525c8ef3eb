/*
 * Wraps the item_product_basket layout, whose root is a ProductBasket card: bind casts that root
 * and stores it twice, as rootView for getRoot and as basketCard for callers.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cards.ProductBasket;

public final class ItemProductBasketBinding implements ViewBinding {
  @NonNull
  private final ProductBasket rootView;

  @NonNull
  public final ProductBasket basketCard;

  private ItemProductBasketBinding(@NonNull ProductBasket rootView,
      @NonNull ProductBasket basketCard) {
    this.rootView = rootView;
    this.basketCard = basketCard;
  }

  @Override
  @NonNull
  public ProductBasket getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; with attachToParent true it is
    // added explicitly and parent must not be null.
    View root = inflater.inflate(R.layout.item_product_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBasketBinding bind(@NonNull View rootView) {
    // Fails fast on a null root with the message rootView; the cast below rejects any root that is
    // not a ProductBasket.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProductBasket basketCard = (ProductBasket) rootView;

    return new ItemProductBasketBinding((ProductBasket) rootView, basketCard);
  }
}
