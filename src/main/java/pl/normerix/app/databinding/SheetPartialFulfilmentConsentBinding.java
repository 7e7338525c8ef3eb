/*
 * Binds the sheet_partial_fulfilment_consent layout, exposing a MaterialButton and a
 * ButtonWidePrimary under a LinearLayout root. inflate creates the views and then calls bind,
 * which finds the two children in a fixed order. If either child is missing, bind throws
 * NullPointerException with that view's resource name, so no partly filled binding is ever
 * returned.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;

public final class SheetPartialFulfilmentConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  private SheetPartialFulfilmentConsentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button, @NonNull ButtonWidePrimary primaryButton) {
    this.rootView = rootView;
    this.button = button;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPartialFulfilmentConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPartialFulfilmentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned root is the inflated layout itself. addView
    // below does the optional attach, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_partial_fulfilment_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPartialFulfilmentConsentBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up first, so when both children are absent the error names the button's
    // ID.
    missingId: {
      id = 2131297570;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonWidePrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed. A root of another type fails
      // here with ClassCastException instead of the missing-view error.
      return new SheetPartialFulfilmentConsentBinding((LinearLayout) rootView, button,
          primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
