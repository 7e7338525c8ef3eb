package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellOrderInfo;

/**
 * Typed handle over one cell_order_vendor layout, whose root is a LinearLayout.
 */
public final class CellOrderVendorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final CellOrderInfo info;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  private CellOrderVendorBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageOne,
      @NonNull LinearLayout container, @NonNull TextView textOne, @NonNull CellOrderInfo info,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.container = container;
    this.textOne = textOne;
    this.info = info;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOrderVendorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. With attachToParent true the view is added via addView, which
   * needs a non-null parent.
   */
  @NonNull
  public static CellOrderVendorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_order_vendor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderVendorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    missingId: {
      id = 2131297060;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // container is a child found by id, not the root. Changing the root's type does not affect
      // it.
      id = 2131297278;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297444;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131297657;
      // info is taken as a view like any other child. Its own children are not checked by this
      // bind.
      CellOrderInfo info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = 2131298170;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131298428;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new CellOrderVendorBinding((LinearLayout) rootView, imageOne, container, textOne, info,
          imageTwo, imageThree);
    }
    // Reports only the first missing child in lookup order. Later ones stay unchecked until it is
    // fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
