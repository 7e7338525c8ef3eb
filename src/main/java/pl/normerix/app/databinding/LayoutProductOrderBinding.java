/*
 * Gives typed access to the views of layout_product_order: a ConstraintLayout root with five
 * TextViews, an ImageView and a HorizontalPrice. inflate builds the view tree and forwards its
 * root to bind. bind searches seven IDs in a fixed order and throws NullPointerException naming
 * the first absent one, so no binding is created unless all seven are present.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.products.HorizontalPrice;

/**
 * Read-only holder: each field is final and set once by the private constructor, which only bind
 * calls.
 */
public final class LayoutProductOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView marketplaceSupplier;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final HorizontalPrice price;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView variantColor;

  /**
   * Assigns its arguments in order. bind passes textFirst, image, marketplaceSupplier, textThird,
   * price, textFourth and variantColor, and because five of these are TextViews, a swapped pair
   * would compile silently.
   */
  private LayoutProductOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textFirst, @NonNull ImageView image, @NonNull TextView marketplaceSupplier,
      @NonNull TextView textThird, @NonNull HorizontalPrice price, @NonNull TextView textFourth,
      @NonNull TextView variantColor) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.image = image;
    this.marketplaceSupplier = marketplaceSupplier;
    this.textThird = textThird;
    this.price = price;
    this.textFourth = textFourth;
    this.variantColor = variantColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived LayoutParams and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static LayoutProductOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root, which is the view bind
    // expects. Attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.layout_product_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported below.
    int id;
    missingId: {
      // textFirst is bound to R.id.caption, marketplaceSupplier to R.id.label, textFourth to R.id.title and
      // variantColor to R.id.note. Only textThird uses an ID specific to this layout, so search by
      // ID, not field name, when editing the layout.
      id = R.id.caption;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView marketplaceSupplier = ViewBindings.findChildViewById(rootView, id);
      if (marketplaceSupplier == null) {
        break missingId;
      }

      id = R.id.order_text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.price;
      HorizontalPrice price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.note;
      TextView variantColor = ViewBindings.findChildViewById(rootView, id);
      if (variantColor == null) {
        break missingId;
      }

      // Runs only when all seven views exist. A root of any class other than ConstraintLayout
      // throws ClassCastException at this cast.
      return new LayoutProductOrderBinding((ConstraintLayout) rootView, textFirst, image, marketplaceSupplier,
          textThird, price, textFourth, variantColor);
    }
    // id still holds the ID assigned just before the failed lookup, so the message names that
    // view; for example, order_text_third if only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
