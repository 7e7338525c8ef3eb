/*
 * Binds the shipping-method sheet, a LinearLayout root holding one MaterialButton, and refers to
 * the widget types by fully qualified names instead of imports. inflate delegates to bind, which
 * requires the button and fails at once without it.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.normerix.app.R;

/** Holds the views of R.layout.sheet_select_shipping_method. */
public final class SheetSelectShippingMethodBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.button.MaterialButton button;

  private SheetSelectShippingMethodBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.button.MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSelectShippingMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is built detached and with no parent-derived layout params, and
    // the caller adds it wherever it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSelectShippingMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_select_shipping_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSelectShippingMethodBinding bind(@NonNull View rootView) {
    // The labeled block keeps the same shape as the multi-view bindings even with one lookup: a
    // break skips the return and falls through to the throw.
    int id;
    missingId: {
      id = R.id.button;
      com.google.android.material.button.MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Only reached when the button exists, so no exception message is ever built on the success
      // path.
      return new SheetSelectShippingMethodBinding((android.widget.LinearLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
