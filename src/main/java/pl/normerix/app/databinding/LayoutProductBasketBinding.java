/*
 * Gives typed access to the views of layout_product_basket, one public final field per view, so
 * callers can reach them without repeated findViewById calls. A caller either uses inflate, which
 * inflates the layout and passes its root to bind, or hands an already inflated root straight to
 * bind. bind looks up twenty-five child views in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names its resource. Only when every lookup succeeds
 * does it build the binding, with the root cast to FrameLayout.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonCompactPrimary;
import pl.normerix.app.presentation.common.components.buttons.ButtonCompactSecondary;
import pl.normerix.app.presentation.common.components.products.HorizontalPrice;
import pl.normerix.app.presentation.common.components.products.omnibus.component.OmnibusSmall;

/**
 * Instances come only from bind, because the constructor is private. As a result, every field is
 * set and non-null once an object exists, and no field is ever reassigned.
 */
public final class LayoutProductBasketBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, exposed through getRoot. bind casts the given root to
   * FrameLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound to R.id.layout_container, not to an ID named after the field.
   */
  @NonNull
  public final LinearLayout actionButtons;

  /**
   * Bound to R.id.button_primary. findChildViewById is generic, so its result is cast at the
   * assignment in bind, and a view of another class under this ID throws ClassCastException there.
   */
  @NonNull
  public final ButtonCompactPrimary moveToWishlistButton;

  @NonNull
  public final ButtonCompactSecondary buttonSecondary;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final View spacerBottom;

  @NonNull
  public final View spacerTop;

  /**
   * itemsSelectorGroup and groupSecond are ConstraintLayout Group helpers, bound to
   * R.id.group_first and R.id.group_second. Which views each one covers is set in the layout, not
   * here.
   */
  @NonNull
  public final Group itemsSelectorGroup;

  @NonNull
  public final TextView infoText;

  /**
   * itemLoading is the FrameLayout with ID frame_second. fulfilmentOverlay and frameFourth are
   * frame_third and frame_fourth.
   */
  @NonNull
  public final FrameLayout itemLoading;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final Group groupSecond;

  @NonNull
  public final TextView productOnWishlistLabel;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final FrameLayout fulfilmentOverlay;

  @NonNull
  public final OmnibusSmall omnibus;

  @NonNull
  public final HorizontalPrice price;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView actionMoveToFavorites;

  @NonNull
  public final FrameLayout frameFourth;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final TextView marketplaceSupplier;

  @NonNull
  public final TextView variantColor;

  /**
   * Only stores its arguments; every check happens in bind before this runs. Eleven parameters are
   * TextViews, so swapping two in the call at the end of bind would still compile but attach views
   * to the wrong fields.
   */
  private LayoutProductBasketBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionButtons, @NonNull ButtonCompactPrimary moveToWishlistButton,
      @NonNull ButtonCompactSecondary buttonSecondary, @NonNull ImageView image,
      @NonNull LinearLayout layoutDetails, @NonNull View spacerBottom, @NonNull View spacerTop,
      @NonNull Group itemsSelectorGroup, @NonNull TextView infoText, @NonNull FrameLayout itemLoading,
      @NonNull TextView textSecond, @NonNull Group groupSecond, @NonNull TextView productOnWishlistLabel,
      @NonNull ImageView productImage, @NonNull FrameLayout fulfilmentOverlay,
      @NonNull OmnibusSmall omnibus, @NonNull HorizontalPrice price,
      @NonNull TextView textFourth, @NonNull ImageView moreButton, @NonNull TextView textFifth,
      @NonNull TextView actionMoveToFavorites, @NonNull FrameLayout frameFourth,
      @NonNull ImageView imageFourth, @NonNull TextView marketplaceSupplier,
      @NonNull TextView variantColor) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.moveToWishlistButton = moveToWishlistButton;
    this.buttonSecondary = buttonSecondary;
    this.image = image;
    this.layoutDetails = layoutDetails;
    this.spacerBottom = spacerBottom;
    this.spacerTop = spacerTop;
    this.itemsSelectorGroup = itemsSelectorGroup;
    this.infoText = infoText;
    this.itemLoading = itemLoading;
    this.textSecond = textSecond;
    this.groupSecond = groupSecond;
    this.productOnWishlistLabel = productOnWishlistLabel;
    this.productImage = productImage;
    this.fulfilmentOverlay = fulfilmentOverlay;
    this.omnibus = omnibus;
    this.price = price;
    this.textFourth = textFourth;
    this.moreButton = moreButton;
    this.textFifth = textFifth;
    this.actionMoveToFavorites = actionMoveToFavorites;
    this.frameFourth = frameFourth;
    this.imageFourth = imageFourth;
    this.marketplaceSupplier = marketplaceSupplier;
    this.variantColor = variantColor;
  }

  /**
   * Returns the same object passed to bind. Add this view, not one of its children, to a container
   * when the binding comes from the one-argument inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout attributes then get no
   * parent-derived LayoutParams, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutProductBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static LayoutProductBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is still used to build LayoutParams for the root. The call
    // returns the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_product_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView and returns a binding, or throws
   * NullPointerException naming the first ID not found.
   */
  @NonNull
  public static LayoutProductBasketBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported below.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and only a full pass reaches
    // the return inside it. For example, if spacer_bottom is absent, id still holds
    // R.id.spacer_bottom when control leaves the block, and the later lookups are never tried.
    missingId: {
      id = R.id.layout_container;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when no
      // view has the ID.
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.button_primary;
      ButtonCompactPrimary moveToWishlistButton = ViewBindings.findChildViewById(rootView, id);
      if (moveToWishlistButton == null) {
        break missingId;
      }

      id = R.id.button_secondary;
      ButtonCompactSecondary buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.basket_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_details;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.spacer_bottom;
      View spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      id = R.id.spacer_top;
      View spacerTop = ViewBindings.findChildViewById(rootView, id);
      if (spacerTop == null) {
        break missingId;
      }

      id = R.id.group_first;
      Group itemsSelectorGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemsSelectorGroup == null) {
        break missingId;
      }

      id = R.id.basket_text_first;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.frame_second;
      FrameLayout itemLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemLoading == null) {
        break missingId;
      }

      id = R.id.basket_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.group_second;
      Group groupSecond = ViewBindings.findChildViewById(rootView, id);
      if (groupSecond == null) {
        break missingId;
      }

      // Field names do not follow the resource IDs here: productOnWishlistLabel is bound to R.id.label. When an
      // ID changes in the layout, find its field by ID, not by name.
      id = R.id.label;
      TextView productOnWishlistLabel = ViewBindings.findChildViewById(rootView, id);
      if (productOnWishlistLabel == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.frame_third;
      FrameLayout fulfilmentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fulfilmentOverlay == null) {
        break missingId;
      }

      id = R.id.basket_omnibus;
      OmnibusSmall omnibus = ViewBindings.findChildViewById(rootView, id);
      if (omnibus == null) {
        break missingId;
      }

      id = R.id.basket_price;
      HorizontalPrice price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.basket_text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.image_third;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.basket_text_fifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.basket_text_sixth;
      TextView actionMoveToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (actionMoveToFavorites == null) {
        break missingId;
      }

      id = R.id.frame_fourth;
      FrameLayout frameFourth = ViewBindings.findChildViewById(rootView, id);
      if (frameFourth == null) {
        break missingId;
      }

      id = R.id.image_fourth;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      // marketplaceSupplier is bound to R.id.note, another ID that does not match its field name.
      id = R.id.note;
      TextView marketplaceSupplier = ViewBindings.findChildViewById(rootView, id);
      if (marketplaceSupplier == null) {
        break missingId;
      }

      id = R.id.variantColor;
      TextView variantColor = ViewBindings.findChildViewById(rootView, id);
      if (variantColor == null) {
        break missingId;
      }
      // Reached only after all twenty-five lookups succeed. The cast requires the layout's root to
      // be a FrameLayout.
      return new LayoutProductBasketBinding((FrameLayout) rootView, actionButtons, moveToWishlistButton,
          buttonSecondary, image, layoutDetails, spacerBottom, spacerTop, itemsSelectorGroup, infoText,
          itemLoading, textSecond, groupSecond, productOnWishlistLabel, productImage, fulfilmentOverlay, omnibus, price,
          textFourth, moreButton, textFifth, actionMoveToFavorites, frameFourth, imageFourth, marketplaceSupplier, variantColor);
    }
    // id holds the ID of the failed lookup, because each lookup assigns it first. getResourceName
    // turns that ID into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
