/*
 * Binds R.layout.cell_hebe_express_shipment, a LinearLayout with a text and a RightAction view,
 * into typed fields. inflate builds the tree and forwards it to bind, which looks up shipmentText
 * then action and throws, naming the first one that is missing.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.elements.RightAction;

public final class CellHebeExpressShipmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final RightAction action;

  private CellHebeExpressShipmentBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
      @NonNull RightAction action) {
    this.rootView = rootView;
    this.text = text;
    this.action = action;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHebeExpressShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHebeExpressShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to addView; parent only shapes layout params and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_hebe_express_shipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHebeExpressShipmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shipmentText;
      // The field text is bound from the id shipmentText.
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.action;
      // The view must be a RightAction or a subclass of it. Another type under action throws
      // ClassCastException instead of the missing-id error.
      RightAction action = (RightAction) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      return new CellHebeExpressShipmentBinding((LinearLayout) rootView, text, action);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message holds the absent id's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
