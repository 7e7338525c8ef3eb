/*
 * Binds the sheet_products_not_available layout, exposing its LinearLayout root and the
 * MaterialButton that the layout gives the ID action_button. inflate builds the tree and always
 * routes it through bind, which returns the binding or throws if that button is absent.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class SheetProductsNotAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton notAvailableButton;

  private SheetProductsNotAvailableBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialButton notAvailableButton) {
    this.rootView = rootView;
    this.notAvailableButton = notAvailableButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetProductsNotAvailableBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root lacks container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetProductsNotAvailableBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.sheet_products_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetProductsNotAvailableBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    final int id;
    missingId: {
      id = R.id.action_button;
      final MaterialButton notAvailableButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (notAvailableButton == null) {
        break missingId;
      }

      return new SheetProductsNotAvailableBinding((LinearLayout) rootView, notAvailableButton);
    }
    // This is reached only through break. id then holds action_button, whose full resource name
    // ends up in the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
