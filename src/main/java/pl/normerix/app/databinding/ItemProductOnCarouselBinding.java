/*
 * Binds item_product_on_carousel, a FrameLayout root wrapping an included layout with id product,
 * and exposes that include as a nested IncludeProductBinding. inflate builds the view tree and
 * calls bind. bind finds the include by id, binds it, and only then builds this object.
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

public final class ItemProductOnCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the included layout, not a plain view, so its children are reached through this
   * field.
   */
  @NonNull
  public final IncludeProductBinding product;

  private ItemProductOnCarouselBinding(@NonNull FrameLayout rootView,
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
  public static ItemProductOnCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductOnCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; attaching is done below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_product_on_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductOnCarouselBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If the product view is missing, control breaks out and its id becomes the resource name in
    // the NullPointerException thrown after the block.
    missingId: {
      View product = ViewBindings.findChildViewById(rootView, R.id.product);
      if (product == null) {
        id = R.id.product;
        break missingId;
      }
      // The found view is handed to IncludeProductBinding.bind, so any check that binding makes
      // runs before this object exists.
      IncludeProductBinding binding_product = IncludeProductBinding.bind(product);

      return new ItemProductOnCarouselBinding((FrameLayout) rootView, binding_product);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
