/*
 * Binds the cell_pickup_shop layout: a LinearLayout root exposing store, address, opening-hours
 * and fulfilment texts, a MaterialButton, a see-on-map text, and the root again as container.
 * inflate creates the tree, optionally adds it to the parent, and passes it to bind. bind finds
 * nine children in a fixed order, casting the root partway through. It throws naming the first
 * missing child, so none of the looked-up fields of a returned binding is null.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class CellPickupShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final TextView addressHeaderText;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView addressContentText;

  @NonNull
  public final TextView openHoursText;

  @NonNull
  public final TextView currentOpeningStatusText;

  @NonNull
  public final TextView fulfilmentBadge;

  /**
   * container is the root view itself, not a child. bind casts rootView and passes it both as
   * rootView and as container, so getRoot and container return the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView fulfilmentQualifiedDetailsText;

  @NonNull
  public final TextView seeOnMapButton;

  private CellPickupShopBinding(@NonNull LinearLayout rootView, @NonNull TextView storeNameText,
      @NonNull TextView addressHeaderText, @NonNull MaterialButton button, @NonNull TextView addressContentText,
      @NonNull TextView openHoursText, @NonNull TextView currentOpeningStatusText, @NonNull TextView fulfilmentBadge,
      @NonNull LinearLayout container, @NonNull TextView fulfilmentQualifiedDetailsText, @NonNull TextView seeOnMapButton) {
    this.rootView = rootView;
    this.storeNameText = storeNameText;
    this.addressHeaderText = addressHeaderText;
    this.button = button;
    this.addressContentText = addressContentText;
    this.openHoursText = openHoursText;
    this.currentOpeningStatusText = currentOpeningStatusText;
    this.fulfilmentBadge = fulfilmentBadge;
    this.container = container;
    this.fulfilmentQualifiedDetailsText = fulfilmentQualifiedDetailsText;
    this.seeOnMapButton = seeOnMapButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPickupShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPickupShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.cell_pickup_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPickupShopBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is
      // missing: the first in sequence wins.
      id = 2131296402;
      TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }

      id = 2131296405;
      TextView addressHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (addressHeaderText == null) {
        break missingId;
      }

      id = 2131296724;
      // The generic lookup casts at this assignment, so a view with this id that is not a
      // MaterialButton throws ClassCastException.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296846;
      TextView addressContentText = ViewBindings.findChildViewById(rootView, id);
      if (addressContentText == null) {
        break missingId;
      }

      id = 2131297078;
      TextView openHoursText = ViewBindings.findChildViewById(rootView, id);
      if (openHoursText == null) {
        break missingId;
      }

      id = 2131297082;
      TextView currentOpeningStatusText = ViewBindings.findChildViewById(rootView, id);
      if (currentOpeningStatusText == null) {
        break missingId;
      }

      id = 2131297631;
      TextView fulfilmentBadge = ViewBindings.findChildViewById(rootView, id);
      if (fulfilmentBadge == null) {
        break missingId;
      }

      // This cast sits after the first seven lookups. A missing earlier child is therefore
      // reported before a root of the wrong type, and a wrong root type is caught before the last
      // two lookups run.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131298178;
      TextView fulfilmentQualifiedDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (fulfilmentQualifiedDetailsText == null) {
        break missingId;
      }

      id = 2131298334;
      TextView seeOnMapButton = ViewBindings.findChildViewById(rootView, id);
      if (seeOnMapButton == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object as container, so this cast
      // cannot fail once the earlier one passed.
      return new CellPickupShopBinding((LinearLayout) rootView, storeNameText, addressHeaderText, button, addressContentText,
          openHoursText, currentOpeningStatusText, fulfilmentBadge, container, fulfilmentQualifiedDetailsText, seeOnMapButton);
    }
    // id is the id of the failed lookup. If fulfilmentBadge is absent, for example, id is
    // 2131297631 and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
