/*
 * Binds the cell_order_info layout: a BadgeOrder badge and three texts inside a ConstraintLayout
 * root. inflate creates the tree, optionally attaches it, and passes it to bind. bind resolves the
 * four children in order and throws naming the first absent one. Unlike bindings that cast the
 * root first, this one casts it only when building the result.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.textareas.BadgeOrder;

public final class CellOrderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeOrder badge;

  @NonNull
  public final TextView subheader;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView count;

  private CellOrderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeOrder badge, @NonNull TextView subheader, @NonNull TextView textTwo,
      @NonNull TextView count) {
    this.rootView = rootView;
    this.badge = badge;
    this.subheader = subheader;
    this.textTwo = textTwo;
    this.count = count;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds only the layout params; with attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.cell_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    missingId: {
      // No root cast precedes the lookups, so a missing child is reported before a wrong root type
      // would be noticed.
      id = 2131296462;
      BadgeOrder badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131296818;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      id = 2131297124;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131298345;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all four children were found.
      return new CellOrderInfoBinding((ConstraintLayout) rootView, badge, subheader, textTwo,
          count);
    }
    // id is the id of the lookup that failed. With no subheader, for example, id is 2131296818 and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
