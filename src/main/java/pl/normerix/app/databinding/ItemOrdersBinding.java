/*
 * Binds the views of the item_orders layout to seven typed fields: inflate builds the tree and
 * calls bind, which looks up the title, action button, date, status, total, item list and
 * ordered-by text in that order and wraps them with the LinearLayout root. Any missing view ends
 * bind with a NullPointerException naming it, so callers of a returned binding can use every field
 * without null checks.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.R;

public final class ItemOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderOrderedByText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final RecyclerView itemsList;

  /**
   * The constructor takes orderOrderedByText first although bind finds it last; arguments are
   * matched by position and several share the TextView type, so an edit to either order must keep
   * the two in step or views land in the wrong fields.
   */
  private ItemOrdersBinding(@NonNull LinearLayout rootView, @NonNull TextView orderOrderedByText, @NonNull TextView titleText,
      @NonNull MaterialButton actionButton, @NonNull TextView dateText,
      @NonNull TextView statusText, @NonNull TextView totalText,
      @NonNull RecyclerView itemsList) {
    this.rootView = rootView;
    this.orderOrderedByText = orderOrderedByText;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.dateText = dateText;
    this.statusText = statusText;
    this.totalText = totalText;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root gets layout params from parent; attachToParent true
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // This lookup comes last, so if it and title_text are both absent the thrown message names
      // title_text, because bind stops at the first null.
      id = R.id.orderOrderedByText;
      TextView orderOrderedByText = ViewBindings.findChildViewById(rootView, id);
      if (orderOrderedByText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of another type raises
      // ClassCastException here even when every child was found.
      return new ItemOrdersBinding((LinearLayout) rootView, orderOrderedByText, titleText, actionButton, dateText,
          statusText, totalText, itemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
