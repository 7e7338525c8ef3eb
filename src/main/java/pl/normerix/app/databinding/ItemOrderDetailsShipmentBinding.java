/*
 * Binds the views of the item_order_details_shipment layout to typed fields: inflate builds the
 * view tree from the layout, optionally adds it to a parent, and hands the root to bind, which
 * looks up the info cell, the list and the button by id and wraps them with the root. A missing
 * view stops bind with a NullPointerException naming its id, so a built binding always holds all
 * three views.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellOrderInfo;

public final class ItemOrderDetailsShipmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CellOrderInfo info;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton button;

  private ItemOrderDetailsShipmentBinding(@NonNull LinearLayout rootView,
      @NonNull CellOrderInfo info, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.info = info;
    this.recyclerView = recyclerView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailsShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailsShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root's layout params from parent
    // without attaching it; attaching happens only in the addView below, and when attachToParent
    // is true parent must not be null.
    View root = inflater.inflate(R.layout.item_order_details_shipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailsShipmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block is left by break at the first lookup that returns null, so with info and
    // button both missing the message names info; only a full set of views reaches the return.
    missingId: {
      id = R.id.info;
      CellOrderInfo info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ItemOrderDetailsShipmentBinding((LinearLayout) rootView, info, recyclerView,
          button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
