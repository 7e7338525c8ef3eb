/*
 * Binds item_product_price_refinement, a ConstraintLayout holding an included divider, a price
 * label, and two InputLayout and InputEditText pairs named priceFrom and priceTo. inflate creates
 * the tree and hands it to bind. bind looks up all six children in a fixed order and builds the
 * binding only when every one is present. The divider include is wrapped in its own
 * IncludeDividerBinding rather than exposed as a view.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.input.InputEditText;
import pl.normerix.app.presentation.common.components.input.InputLayout;

public final class ItemProductPriceRefinementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included divider layout, not the divider view itself.
   */
  @NonNull
  public final IncludeDividerBinding divider;

  @NonNull
  public final InputLayout priceFromLayout;

  @NonNull
  public final InputEditText priceFromInput;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final InputLayout priceToLayout;

  @NonNull
  public final InputEditText priceToInput;

  private ItemProductPriceRefinementBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeDividerBinding divider, @NonNull InputLayout priceFromLayout,
      @NonNull InputEditText priceFromInput, @NonNull TextView priceLabel,
      @NonNull InputLayout priceToLayout, @NonNull InputEditText priceToInput) {
    this.rootView = rootView;
    this.divider = divider;
    this.priceFromLayout = priceFromLayout;
    this.priceFromInput = priceFromInput;
    this.priceLabel = priceLabel;
    this.priceToLayout = priceToLayout;
    this.priceToInput = priceToInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPriceRefinementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPriceRefinementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params for the root. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_product_price_refinement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPriceRefinementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks run top to bottom and the first missing id wins. If both priceLabel and priceToInput
    // are absent, id is set to priceLabel's id at the fourth check, and the exception names only
    // that one.
    missingId: {
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      // The divider is bound before the remaining lookups. If a later view turns out missing, this
      // nested binding is dropped when the exception is thrown.
      IncludeDividerBinding binding_divider = IncludeDividerBinding.bind(divider);
      // Each layout and each input is looked up from rootView independently, so nothing here
      // checks that priceFromInput sits inside priceFromLayout.
      InputLayout priceFromLayout = ViewBindings.findChildViewById(rootView, R.id.priceFromLayout);
      if (priceFromLayout == null) {
        id = R.id.priceFromLayout;
        break missingId;
      }

      InputEditText priceFromInput = ViewBindings.findChildViewById(rootView, R.id.priceFromInput);
      if (priceFromInput == null) {
        id = R.id.priceFromInput;
        break missingId;
      }

      TextView priceLabel = ViewBindings.findChildViewById(rootView, R.id.priceLabel);
      if (priceLabel == null) {
        id = R.id.priceLabel;
        break missingId;
      }

      InputLayout priceToLayout = ViewBindings.findChildViewById(rootView, R.id.priceToLayout);
      if (priceToLayout == null) {
        id = R.id.priceToLayout;
        break missingId;
      }

      InputEditText priceToInput = ViewBindings.findChildViewById(rootView, R.id.priceToInput);
      if (priceToInput == null) {
        id = R.id.priceToInput;
        break missingId;
      }

      // The cast to ConstraintLayout is unchecked and runs only after all six lookups succeed. A
      // root of another type therefore fails with ClassCastException rather than a missing-view
      // error.
      return new ItemProductPriceRefinementBinding((ConstraintLayout) rootView, binding_divider,
          priceFromLayout, priceFromInput, priceLabel, priceToLayout, priceToInput);
    }
    // getResourceName turns the numeric id into its name, so the message identifies the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
