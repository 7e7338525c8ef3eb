/*
 * Binds the layout_vip_list_item layout, a LinearLayout root holding eight views: leading and
 * trailing separators, an end background image, name and discount texts, a divider, and old and
 * current price texts. bind checks them in that order and returns a binding only when all eight
 * are found. The first miss leaves the labeled block and raises an exception naming that ID. Both
 * inflate methods end in bind, and the fields are final, so a binding always refers to the views
 * it was built from.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.normerix.app.R;

/** Holds the views of R.layout.layout_vip_list_item. */
public final class LayoutVipListItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * startSeparator, divider and separator are plain Views, so any view class under those IDs is
   * accepted.
   */
  @NonNull
  public final android.view.View startSeparator;

  @NonNull
  public final android.widget.ImageView itemBackgroundEnd;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView discount;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.TextView oldPrice;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.view.View separator;

  private LayoutVipListItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View startSeparator, @NonNull android.widget.ImageView itemBackgroundEnd, @NonNull android.widget.TextView name, @NonNull android.widget.TextView discount, @NonNull android.view.View divider, @NonNull android.widget.TextView oldPrice, @NonNull android.widget.TextView price, @NonNull android.view.View separator) {
    this.rootView = rootView;
    this.startSeparator = startSeparator;
    this.itemBackgroundEnd = itemBackgroundEnd;
    this.name = name;
    this.discount = discount;
    this.divider = divider;
    this.oldPrice = oldPrice;
    this.price = price;
    this.separator = separator;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_list_item, parent, false);
    // addView appends the root as the last child of parent, so attachToParent true cannot be used
    // with a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipListItemBinding bind(@NonNull View rootView) {
    int id;
    // One labeled block covers all eight checks: each break jumps past the constructor call to the
    // shared throw, keeping a single failure path.
    missingId: {
      id = R.id.startSeparator;
      android.view.View startSeparator = ViewBindings.findChildViewById(rootView, id);
      if (startSeparator == null) {
        break missingId;
      }

      id = R.id.itemBackgroundEnd;
      android.widget.ImageView itemBackgroundEnd = ViewBindings.findChildViewById(rootView, id);
      if (itemBackgroundEnd == null) {
        break missingId;
      }

      id = R.id.name;
      android.widget.TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.discount;
      android.widget.TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.divider;
      android.view.View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      // Example: if name and discount exist but oldPrice does not, id is R.id.oldPrice at the
      // break, the price and separator lookups never run, and the message names oldPrice.
      android.widget.TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.price;
      android.widget.TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.separator;
      android.view.View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new LayoutVipListItemBinding((android.widget.LinearLayout) rootView, startSeparator, itemBackgroundEnd, name, discount, divider, oldPrice, price, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
