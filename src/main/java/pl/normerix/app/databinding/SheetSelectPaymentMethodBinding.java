/*
 * Binds the payment-method sheet, whose LinearLayout root holds a single MaterialButton. Only the
 * three-argument inflate exists, so callers must either name a parent or pass null with
 * attachToParent false. bind then checks for the button and throws if it is absent.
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

/** Binding for sheet_select_payment_method: its one button. */
public final class SheetSelectPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  private SheetSelectPaymentMethodBinding(@NonNull final LinearLayout rootView, @NonNull final MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSelectPaymentMethodBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.sheet_select_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSelectPaymentMethodBinding bind(@NonNull final View rootView) {
    final int id = R.id.button;
    // A single lookup needs no labeled block: the null check throws directly and names R.id.button
    // through getResourceName.
    final MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Reached only with the button found; the root must be a LinearLayout or the cast throws.
    return new SheetSelectPaymentMethodBinding((LinearLayout) rootView, button);
  }
}
