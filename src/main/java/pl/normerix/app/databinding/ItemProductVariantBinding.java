/*
 * Binds item_product_variant, a LinearLayout root with two TextViews, primaryText and
 * secondaryText, both of which must be present. The inflate overloads inflate the layout and
 * delegate to bind. bind looks up each child in turn before building the binding.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class ItemProductVariantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private ItemProductVariantBinding(@NonNull LinearLayout rootView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_product_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductVariantBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in declaration order, so if both texts are missing, id holds primaryText's
    // id and only that name appears in the message.
    missingId: {
      TextView primaryText = ViewBindings.findChildViewById(rootView, R.id.primaryText);
      if (primaryText == null) {
        id = R.id.primaryText;
        break missingId;
      }

      // Reached only when primaryText was found; a null here reports secondaryText instead.
      TextView secondaryText = ViewBindings.findChildViewById(rootView, R.id.secondaryText);
      if (secondaryText == null) {
        id = R.id.secondaryText;
        break missingId;
      }

      // The LinearLayout cast is unchecked and happens only after both lookups succeed, so a wrong
      // root type gives ClassCastException, not the missing-view error.
      return new ItemProductVariantBinding((LinearLayout) rootView, primaryText, secondaryText);
    }
    // The numeric id is resolved to its resource name so the exception identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
