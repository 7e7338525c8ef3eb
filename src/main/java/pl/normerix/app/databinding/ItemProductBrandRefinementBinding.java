/*
 * Binds the item_product_brand_refinement layout: inflate builds the tree and bind finds the brand
 * AutoCompleteTextView by id, returning it with the LinearLayout root or throwing a
 * NullPointerException that names brand_input when it is absent.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class ItemProductBrandRefinementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView brandInput;

  private ItemProductBrandRefinementBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView brandInput) {
    this.rootView = rootView;
    this.brandInput = brandInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBrandRefinementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBrandRefinementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, taking layout params from parent; attachToParent true adds it
    // via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_brand_refinement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBrandRefinementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, the break and the message can only concern brand_input; a further view
    // would need its own id assignment before its lookup so that a failure names it.
    missingId: {
      id = R.id.brand_input;
      AutoCompleteTextView brandInput = ViewBindings.findChildViewById(rootView, id);
      if (brandInput == null) {
        break missingId;
      }

      return new ItemProductBrandRefinementBinding((LinearLayout) rootView, brandInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
