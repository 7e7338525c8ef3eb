/*
 * Wraps the sheet_card_barcode layout, whose FrameLayout root holds a title, an EmptyState view
 * and two included layouts. bind finds each child by id, wraps each include's root in its own
 * binding (IncludeCardErrorBinding and LayoutBarcodeBinding), and throws a NullPointerException
 * naming the first id it cannot find. inflate inflates the layout, optionally adds it to a parent,
 * and delegates to bind.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.patterns.EmptyState;

public final class SheetCardBarcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EmptyState emptyState;

  /**
   * A nested binding for an included layout; its views are reached through its own fields, not
   * through this class.
   */
  @NonNull
  public final IncludeCardErrorBinding errorInclude;

  @NonNull
  public final LayoutBarcodeBinding barcodeInclude;

  private SheetCardBarcodeBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull EmptyState emptyState, @NonNull IncludeCardErrorBinding errorInclude,
      @NonNull LayoutBarcodeBinding barcodeInclude) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.emptyState = emptyState;
    this.errorInclude = errorInclude;
    this.barcodeInclude = barcodeInclude;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCardBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays unattached and has no layout params built by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCardBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, so the result is the layout root, not the parent.
    View root = inflater.inflate(R.layout.sheet_card_barcode, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCardBarcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: only the first missing id is reported.
      id = 2131296479;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297118;
      EmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = 2131297189;
      // Looked up as a plain View because it is the root of an include, which is wrapped in a
      // binding in the next step.
      View errorInclude = ViewBindings.findChildViewById(rootView, id);
      if (errorInclude == null) {
        break missingId;
      }
      // Bound immediately after the null check, before the next lookup.
      IncludeCardErrorBinding binding_errorInclude = IncludeCardErrorBinding.bind(errorInclude);

      id = 2131297191;
      View barcodeInclude = ViewBindings.findChildViewById(rootView, id);
      if (barcodeInclude == null) {
        break missingId;
      }
      LayoutBarcodeBinding binding_barcodeInclude = LayoutBarcodeBinding.bind(barcodeInclude);

      // The cast to FrameLayout runs only after every child is found; a root of another type
      // throws ClassCastException here.
      return new SheetCardBarcodeBinding((FrameLayout) rootView, titleText, emptyState,
          binding_errorInclude, binding_barcodeInclude);
    }
    // Reached only through a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
