/*
 * Binds the cell_order_vendor layout, whose LinearLayout root holds up to three product images, a
 * label for further images, an items container and a nested CellOrderInfo. inflate creates the
 * tree, optionally attaches it, and delegates to bind. bind looks up the six children in a fixed
 * order and throws naming the first missing one. The root is cast only when the binding is built.
 */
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

public final class CellOrderVendorBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns the layout's own root type without a caller-side
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstProductImage;

  @NonNull
  public final LinearLayout itemsView;

  @NonNull
  public final TextView moreImagesLabel;

  @NonNull
  public final CellOrderInfo info;

  @NonNull
  public final ImageView secondProductImage;

  @NonNull
  public final ImageView thirdProductImage;

  private CellOrderVendorBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstProductImage,
      @NonNull LinearLayout itemsView, @NonNull TextView moreImagesLabel, @NonNull CellOrderInfo info,
      @NonNull ImageView secondProductImage, @NonNull ImageView thirdProductImage) {
    this.rootView = rootView;
    this.firstProductImage = firstProductImage;
    this.itemsView = itemsView;
    this.moreImagesLabel = moreImagesLabel;
    this.info = info;
    this.secondProductImage = secondProductImage;
    this.thirdProductImage = thirdProductImage;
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

  @NonNull
  public static CellOrderVendorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only. A true attachToParent with a null parent
    // throws NullPointerException at addView.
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
      // The generic lookup casts at this assignment, so a view with the right id but the wrong
      // class throws ClassCastException.
      ImageView firstProductImage = ViewBindings.findChildViewById(rootView, id);
      if (firstProductImage == null) {
        break missingId;
      }

      // itemsView is a child found by id, not the root. Changing the root's type does not affect
      // it.
      id = 2131297278;
      LinearLayout itemsView = ViewBindings.findChildViewById(rootView, id);
      if (itemsView == null) {
        break missingId;
      }

      id = 2131297444;
      TextView moreImagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (moreImagesLabel == null) {
        break missingId;
      }

      id = 2131297657;
      // info is itself a custom cell component found by id; this binding does not look inside it.
      CellOrderInfo info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = 2131298170;
      ImageView secondProductImage = ViewBindings.findChildViewById(rootView, id);
      if (secondProductImage == null) {
        break missingId;
      }

      id = 2131298428;
      ImageView thirdProductImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdProductImage == null) {
        break missingId;
      }

      // The root cast runs after every lookup has succeeded, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new CellOrderVendorBinding((LinearLayout) rootView, firstProductImage, itemsView, moreImagesLabel, info,
          secondProductImage, thirdProductImage);
    }
    // id holds the failing lookup's id. If secondProductImage is absent, for example, id is
    // 2131298170 and its resource name fills the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
