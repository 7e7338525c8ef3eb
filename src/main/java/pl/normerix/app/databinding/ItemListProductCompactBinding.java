/*
 * Gives typed access to a layout whose root is a ProductsCompactList, exposed both as getRoot and
 * as the list field, which hold the same instance. The one-argument inflate forwards with no
 * parent and no attachment; the three-argument form inflates, optionally adds the view to parent,
 * then calls bind.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.products.ProductsCompactList;

public final class ItemListProductCompactBinding implements ViewBinding {
  @NonNull
  private final ProductsCompactList rootView;

  @NonNull
  public final ProductsCompactList list;

  private ItemListProductCompactBinding(@NonNull ProductsCompactList rootView,
      @NonNull ProductsCompactList list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public ProductsCompactList getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListProductCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListProductCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params here; the view is attached below only if
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_list_product_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListProductCompactBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the list is the root; the cast fails with
    // ClassCastException if the inflated root is another view type.
    ProductsCompactList list = (ProductsCompactList) rootView;

    return new ItemListProductCompactBinding((ProductsCompactList) rootView, list);
  }
}
