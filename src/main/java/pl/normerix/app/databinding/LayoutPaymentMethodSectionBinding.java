/*
 * Wraps the views of the payment method section layout so callers get typed references instead of
 * looking each one up. Callers either use an inflate overload, which inflates the layout and then
 * calls bind, or call bind on a view tree that already holds the layout. bind looks up all
 * twenty-one child views in a fixed order and builds the binding only if every one is found. A
 * missing view stops the lookup and ends in a NullPointerException naming that view's resource id.
 * The binding keeps no state beyond the final view references set in its constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellGiftCard;
import pl.normerix.app.presentation.common.payu.HebePayUTermView;

/**
 * Field names mostly differ from the layout ids they hold: addDebitCardButton holds the view with
 * id button, and debitCardButton holds the one with id secondButton. Find a field's view by the
 * lookup in bind, not by its name.
 */
public final class LayoutPaymentMethodSectionBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts the view it is given to LinearLayout, so a root of
   * another type fails with a ClassCastException, and only after all lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addDebitCardButton;

  @NonNull
  public final CellGiftCard cellGiftCard;

  @NonNull
  public final MaterialButton debitCardButton;

  /**
   * Holds the view with id contentLayout.
   */
  @NonNull
  public final ConstraintLayout paymentMethodContainer;

  @NonNull
  public final TextView paymentMethodName;

  @NonNull
  public final TextView debitCardNumberText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView giftCardHeaderText;

  @NonNull
  public final ImageView paymentMethodImage;

  @NonNull
  public final TextView giftCardErrorText;

  /**
   * Holds the view with id firstDivider, typed only as View.
   */
  @NonNull
  public final View paymentMethodOverlay;

  @NonNull
  public final LinearLayout debitCardDetails;

  @NonNull
  public final HebePayUTermView payUTermView;

  @NonNull
  public final ConstraintLayout giftCardSectionView;

  @NonNull
  public final ImageView giftCardHeaderEndIcon;

  @NonNull
  public final TextView giftCardDisabledText;

  @NonNull
  public final View giftCardOverlay;

  @NonNull
  public final LinearLayout thirdLayout;

  /**
   * Holds the view with id thirdContentLayout, not the one with id contentLayout, which is
   * paymentMethodContainer.
   */
  @NonNull
  public final ConstraintLayout paymentMethodView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final TextView seventhTextView;

  /**
   * Only bind calls this. Many parameters share a type, such as the seven TextViews, so two
   * swapped arguments in the call in bind still compile and put views in the wrong fields. Keep
   * the argument order equal to the parameter order.
   */
  private LayoutPaymentMethodSectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addDebitCardButton, @NonNull CellGiftCard cellGiftCard,
      @NonNull MaterialButton debitCardButton, @NonNull ConstraintLayout paymentMethodContainer,
      @NonNull TextView paymentMethodName, @NonNull TextView debitCardNumberText,
      @NonNull TextView errorText, @NonNull TextView giftCardHeaderText,
      @NonNull ImageView paymentMethodImage, @NonNull TextView giftCardErrorText, @NonNull View paymentMethodOverlay,
      @NonNull LinearLayout debitCardDetails, @NonNull HebePayUTermView payUTermView,
      @NonNull ConstraintLayout giftCardSectionView, @NonNull ImageView giftCardHeaderEndIcon,
      @NonNull TextView giftCardDisabledText, @NonNull View giftCardOverlay,
      @NonNull LinearLayout thirdLayout, @NonNull ConstraintLayout paymentMethodView,
      @NonNull ImageView thirdImageView, @NonNull TextView seventhTextView) {
    this.rootView = rootView;
    this.addDebitCardButton = addDebitCardButton;
    this.cellGiftCard = cellGiftCard;
    this.debitCardButton = debitCardButton;
    this.paymentMethodContainer = paymentMethodContainer;
    this.paymentMethodName = paymentMethodName;
    this.debitCardNumberText = debitCardNumberText;
    this.errorText = errorText;
    this.giftCardHeaderText = giftCardHeaderText;
    this.paymentMethodImage = paymentMethodImage;
    this.giftCardErrorText = giftCardErrorText;
    this.paymentMethodOverlay = paymentMethodOverlay;
    this.debitCardDetails = debitCardDetails;
    this.payUTermView = payUTermView;
    this.giftCardSectionView = giftCardSectionView;
    this.giftCardHeaderEndIcon = giftCardHeaderEndIcon;
    this.giftCardDisabledText = giftCardDisabledText;
    this.giftCardOverlay = giftCardOverlay;
    this.thirdLayout = thirdLayout;
    this.paymentMethodView = paymentMethodView;
    this.thirdImageView = thirdImageView;
    this.seventhTextView = seventhTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and stays detached;
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static LayoutPaymentMethodSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static LayoutPaymentMethodSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the inflater still use parent for the
    // root's layout params, while attaching stays under this method's control. The returned root
    // is the inflated layout's own root, not parent.
    View root = inflater.inflate(R.layout.layout_payment_method_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a layout lacking a required id fails here even after the view
    // was already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentMethodSectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Each lookup below searches under rootView by id, and the break leaves the block at the first
    // null; reaching the return at its end means all twenty-one views were found. Example: if both
    // giftCard and termView are absent, the break at giftCard fires first, so the message names
    // giftCard.
    missingId: {
      id = R.id.button;
      MaterialButton addDebitCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addDebitCardButton == null) {
        break missingId;
      }

      id = R.id.giftCard;
      CellGiftCard cellGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (cellGiftCard == null) {
        break missingId;
      }

      id = R.id.secondButton;
      MaterialButton debitCardButton = ViewBindings.findChildViewById(rootView, id);
      if (debitCardButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      TextView paymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodName == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      TextView debitCardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (debitCardNumberText == null) {
        break missingId;
      }

      id = R.id.thirdTextView;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.fourthTextView;
      TextView giftCardHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (giftCardHeaderText == null) {
        break missingId;
      }

      id = R.id.firstImageView;
      ImageView paymentMethodImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodImage == null) {
        break missingId;
      }

      id = R.id.fifthTextView;
      TextView giftCardErrorText = ViewBindings.findChildViewById(rootView, id);
      if (giftCardErrorText == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View paymentMethodOverlay = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodOverlay == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      LinearLayout debitCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (debitCardDetails == null) {
        break missingId;
      }

      id = R.id.termView;
      HebePayUTermView payUTermView = ViewBindings.findChildViewById(rootView, id);
      if (payUTermView == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      ConstraintLayout giftCardSectionView = ViewBindings.findChildViewById(rootView, id);
      if (giftCardSectionView == null) {
        break missingId;
      }

      id = R.id.secondImageView;
      ImageView giftCardHeaderEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftCardHeaderEndIcon == null) {
        break missingId;
      }

      id = R.id.sixthTextView;
      TextView giftCardDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (giftCardDisabledText == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View giftCardOverlay = ViewBindings.findChildViewById(rootView, id);
      if (giftCardOverlay == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.thirdContentLayout;
      ConstraintLayout paymentMethodView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodView == null) {
        break missingId;
      }

      id = R.id.thirdImageView;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.seventhTextView;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      // rootView itself is cast rather than looked up, since it is the layout's top LinearLayout.
      return new LayoutPaymentMethodSectionBinding((LinearLayout) rootView, addDebitCardButton, cellGiftCard,
          debitCardButton, paymentMethodContainer, paymentMethodName, debitCardNumberText, errorText, giftCardHeaderText,
          paymentMethodImage, giftCardErrorText, paymentMethodOverlay, debitCardDetails, payUTermView, giftCardSectionView,
          giftCardHeaderEndIcon, giftCardDisabledText, giftCardOverlay, thirdLayout, paymentMethodView,
          thirdImageView, seventhTextView);
    }
    // getResourceName turns the int id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not known to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
