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

/**
 * Binding for layout_vip_list_item. Every view it names must be present for bind to succeed.
 */
public final class LayoutVipListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View startSeparator;

  @NonNull
  public final ImageView itemBackgroundEnd;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  private LayoutVipListItemBinding(@NonNull LinearLayout rootView, @NonNull View startSeparator, @NonNull ImageView itemBackgroundEnd, @NonNull TextView name, @NonNull TextView discount, @NonNull TextView oldPrice, @NonNull TextView price) {
    this.rootView = rootView;
    this.startSeparator = startSeparator;
    this.itemBackgroundEnd = itemBackgroundEnd;
    this.name = name;
    this.discount = discount;
    this.oldPrice = oldPrice;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.startSeparator;
      View startSeparator = ViewBindings.findChildViewById(rootView, id);
      if (startSeparator == null) {
        break missingId;
      }

      id = R.id.itemBackgroundEnd;
      ImageView itemBackgroundEnd = ViewBindings.findChildViewById(rootView, id);
      if (itemBackgroundEnd == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new LayoutVipListItemBinding((LinearLayout) rootView, startSeparator, itemBackgroundEnd, name, discount, oldPrice, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
