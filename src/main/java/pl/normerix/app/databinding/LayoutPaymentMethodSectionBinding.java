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
 * Holds the root and twenty-one child views of layout_payment_method_section. Each view is looked
 * up once by bind and every one is required, so a built binding never holds a null view.
 */
public final class LayoutPaymentMethodSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CellGiftCard giftCard;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final HebePayUTermView termView;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final ConstraintLayout thirdContentLayout;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final TextView seventhTextView;

  private LayoutPaymentMethodSectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button, @NonNull CellGiftCard giftCard,
      @NonNull MaterialButton secondButton, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull ImageView firstImageView, @NonNull TextView fifthTextView, @NonNull View firstDivider,
      @NonNull LinearLayout firstLayout, @NonNull HebePayUTermView termView,
      @NonNull ConstraintLayout secondLayout, @NonNull ImageView secondImageView,
      @NonNull TextView sixthTextView, @NonNull View secondDivider,
      @NonNull LinearLayout thirdLayout, @NonNull ConstraintLayout thirdContentLayout,
      @NonNull ImageView thirdImageView, @NonNull TextView seventhTextView) {
    this.rootView = rootView;
    this.button = button;
    this.giftCard = giftCard;
    this.secondButton = secondButton;
    this.contentLayout = contentLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.firstImageView = firstImageView;
    this.fifthTextView = fifthTextView;
    this.firstDivider = firstDivider;
    this.firstLayout = firstLayout;
    this.termView = termView;
    this.secondLayout = secondLayout;
    this.secondImageView = secondImageView;
    this.sixthTextView = sixthTextView;
    this.secondDivider = secondDivider;
    this.thirdLayout = thirdLayout;
    this.thirdContentLayout = thirdContentLayout;
    this.thirdImageView = thirdImageView;
    this.seventhTextView = seventhTextView;
  }

  /**
   * Returns the LinearLayout that was passed to bind, not a new lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from its layout_ attributes and
   * stays detached.
   */
  @NonNull
  public static LayoutPaymentMethodSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. With null and true, addView is called
   * on null and throws NullPointerException.
   */
  @NonNull
  public static LayoutPaymentMethodSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root rather than parent. parent, if
    // given, still supplies the layout params the root is built with.
    View root = inflater.inflate(R.layout.layout_payment_method_section, parent, false);
    // Attaching by hand after inflating keeps root, not parent, as the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first required id not found under rootView ends the lookup with a
   * NullPointerException naming that id's resource. Any later missing ids are not reported.
   */
  @NonNull
  public static LayoutPaymentMethodSectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // The label lets every missing-view check share one throw below. Checks run in field order, so
    // reordering them changes which id is reported when several views are missing.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.giftCard;
      CellGiftCard giftCard = ViewBindings.findChildViewById(rootView, id);
      if (giftCard == null) {
        break missingId;
      }

      id = R.id.secondButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.thirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.fourthTextView;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.firstImageView;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.fifthTextView;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.termView;
      HebePayUTermView termView = ViewBindings.findChildViewById(rootView, id);
      if (termView == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.secondImageView;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.sixthTextView;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.thirdContentLayout;
      ConstraintLayout thirdContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdContentLayout == null) {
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

      // Throws ClassCastException if rootView is not a LinearLayout, for example when bind is
      // given a child view instead of the layout root.
      return new LayoutPaymentMethodSectionBinding((LinearLayout) rootView, button, giftCard,
          secondButton, contentLayout, firstTextView, secondTextView, thirdTextView, fourthTextView,
          firstImageView, fifthTextView, firstDivider, firstLayout, termView, secondLayout,
          secondImageView, sixthTextView, secondDivider, thirdLayout, thirdContentLayout,
          thirdImageView, seventhTextView);
    }
    // Reached only through a break, so id is the one that just failed. The local String shares the
    // label's name, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
