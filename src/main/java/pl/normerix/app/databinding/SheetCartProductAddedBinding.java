/*
 * Binds an inflated layout whose CoordinatorLayout root holds a ProductCompact, two
 * MaterialButtons and an included sub-layout. The inflate overloads create the view from
 * R.layout.sheet_cart_product_added and hand it to bind. bind finds each child by id in sequence.
 * It wraps the included view in its own IncludeFrequentlyBoughtProductBinding, then constructs the
 * holder. On the first absent child it throws a NullPointerException naming that child's resource
 * id.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.products.ProductCompact;

public final class SheetCartProductAddedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * This is a nested binding rather than a view: its getRoot and child fields come from the
   * included layout.
   */
  @NonNull
  public final IncludeFrequentlyBoughtProductBinding frequentlyBoughtProduct;

  /**
   * This is a project view class, found by id like the platform views.
   */
  @NonNull
  public final ProductCompact productCompact;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private SheetCartProductAddedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton actionButton,
      @NonNull IncludeFrequentlyBoughtProductBinding frequentlyBoughtProduct,
      @NonNull ProductCompact productCompact, @NonNull MaterialButton button,
      @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.frequentlyBoughtProduct = frequentlyBoughtProduct;
    this.productCompact = productCompact;
    this.button = button;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCartProductAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCartProductAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false yields parent-appropriate layout params without
    // attaching; attachment follows only if requested.
    View root = inflater.inflate(R.layout.sheet_cart_product_added, parent, false);
    // A true value needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCartProductAddedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131296398;
      ProductCompact productCompact = ViewBindings.findChildViewById(rootView, id);
      if (productCompact == null) {
        break missingId;
      }

      id = 2131296811;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131297075;
      // The view is looked up as a plain View, because bind on the next line does the typed work
      // for the included layout.
      View frequentlyBoughtProduct = ViewBindings.findChildViewById(rootView, id);
      if (frequentlyBoughtProduct == null) {
        break missingId;
      }
      // The nested bind runs after the include is found, so any failure inside it propagates out
      // of this method unchanged.
      IncludeFrequentlyBoughtProductBinding binding_frequentlyBoughtProduct = IncludeFrequentlyBoughtProductBinding.bind(frequentlyBoughtProduct);

      id = 2131297103;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      return new SheetCartProductAddedBinding((CoordinatorLayout) rootView, actionButton,
          binding_frequentlyBoughtProduct, productCompact, button, coordinatorLayout);
    }
    // The id is the one set just before the failed lookup, so for a missing button it is the id of
    // button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
