/*
 * Wraps the item_cell_radio_payment layout, whose single view is a CellRadioPayment root. Both
 * inflate overloads inflate unattached, optionally add the root to parent, and hand it to bind.
 * bind rejects null, casts the root and stores it as both root and payment, so the two fields
 * always refer to one view.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellRadioPayment;

public final class ItemCellRadioPaymentBinding implements ViewBinding {
  @NonNull
  private final CellRadioPayment root;

  @NonNull
  public final CellRadioPayment payment;

  private ItemCellRadioPaymentBinding(@NonNull CellRadioPayment root,
      @NonNull CellRadioPayment payment) {
    this.root = root;
    this.payment = payment;
  }

  @Override
  @NonNull
  public CellRadioPayment getRoot() {
    return root;
  }

  @NonNull
  public static ItemCellRadioPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellRadioPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root that bind casts; with true it would return
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_radio_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellRadioPaymentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException at this cast.
    CellRadioPayment view = (CellRadioPayment) rootView;
    return new ItemCellRadioPaymentBinding(view, view);
  }
}
