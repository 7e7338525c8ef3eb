/*
 * Binds the sheet_scanner_enter_product_code layout, whose CoordinatorLayout root holds a code
 * InputLayout and an enter MaterialButton. inflate produces the tree, and bind looks up
 * enter_button and then code_input before constructing the binding. The container field is the
 * root itself, so getRoot and container give the same view.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.input.InputLayout;

public final class SheetScannerEnterProductCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final InputLayout codeInput;

  /**
   * Assigned from the root view in bind, not from a lookup, so it needs no ID in the layout.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final MaterialButton enterButton;

  private SheetScannerEnterProductCodeBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final InputLayout codeInput, @NonNull final CoordinatorLayout container,
      @NonNull final MaterialButton enterButton) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.container = container;
    this.enterButton = enterButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetScannerEnterProductCodeBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetScannerEnterProductCodeBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // With attachToRoot false the return value stays the layout root even when a parent is given;
    // the parent only shapes its layout params.
    final View root = inflater.inflate(R.layout.sheet_scanner_enter_product_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetScannerEnterProductCodeBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The button is checked before the input, so if both are absent the exception names
      // enter_button.
      id = R.id.enter_button;
      final MaterialButton enterButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.code_input;
      final InputLayout codeInput = (InputLayout) ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      // This line and the constructor argument cast the same view, so a root that is not a
      // CoordinatorLayout fails here with ClassCastException.
      final CoordinatorLayout container = (CoordinatorLayout) rootView;

      return new SheetScannerEnterProductCodeBinding((CoordinatorLayout) rootView, codeInput,
          container, enterButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
