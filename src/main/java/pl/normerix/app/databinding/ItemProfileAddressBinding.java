/*
 * Binds the item_profile_address layout, whose root is a DataCell exposed both through getRoot and
 * as addressCell. inflate produces the view and delegates to bind, which checks nullness and type.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.DataCell;

public final class ItemProfileAddressBinding implements ViewBinding {
  @NonNull
  private final DataCell rootView;

  /**
   * Same object as rootView; the layout binds no other view.
   */
  @NonNull
  public final DataCell addressCell;

  private ItemProfileAddressBinding(@NonNull DataCell rootView, @NonNull DataCell addressCell) {
    this.rootView = rootView;
    this.addressCell = addressCell;
  }

  @Override
  @NonNull
  public DataCell getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to derive layout params, not to attach. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_profile_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAddressBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unchecked cast: a root that is not a DataCell throws ClassCastException.
    DataCell addressCell = (DataCell) rootView;

    return new ItemProfileAddressBinding((DataCell) rootView, addressCell);
  }
}
