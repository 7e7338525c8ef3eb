/*
 * Binds the shipments-recalculated sheet: a LinearLayout root with one MaterialButton. Either
 * inflate overload creates the tree and passes it to bind. bind looks up the button and throws a
 * NullPointerException with its resource name if it is missing.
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

/**
 * Binding for sheet_shipments_recalculated: the sheet's one button.
 */
public final class SheetShipmentsRecalculatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  private SheetShipmentsRecalculatedBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetShipmentsRecalculatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetShipmentsRecalculatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; attaching happens in the next step so
    // that inflate returns the new view itself.
    View root = inflater.inflate(R.layout.sheet_shipments_recalculated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetShipmentsRecalculatedBinding bind(@NonNull View rootView) {
    // A single check replaces the labeled block, and the search covers the root's descendants, not
    // the root view itself.
    int id = R.id.button;
    MaterialButton button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SheetShipmentsRecalculatedBinding((LinearLayout) rootView, button);
  }
}
