/*
 * Binds item_product_on_list, a FrameLayout root containing an included layout with id product,
 * wrapped as an IncludeProductBinding. Either inflate overload builds the tree and delegates to
 * bind. bind builds the binding only after the include has been found and bound.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class ItemProductOnListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the include; the FrameLayout root itself is available only through getRoot.
   */
  @NonNull
  public final IncludeProductBinding product;

  private ItemProductOnListBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeProductBinding product) {
    this.rootView = rootView;
    this.product = product;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductOnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductOnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params from parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_on_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductOnListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The include is looked up beneath rootView by its id. A null result leads to the exception
      // built after the block.
      View product = ViewBindings.findChildViewById(rootView, R.id.product);
      if (product == null) {
        id = R.id.product;
        break missingId;
      }
      // The include's own binding is created before the FrameLayout cast below, so a failure
      // inside it surfaces first.
      IncludeProductBinding binding_product = IncludeProductBinding.bind(product);

      return new ItemProductOnListBinding((FrameLayout) rootView, binding_product);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
