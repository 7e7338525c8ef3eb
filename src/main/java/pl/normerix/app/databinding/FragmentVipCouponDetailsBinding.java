/*
 * Binds the views of the fragment_vip_coupon_details layout to typed fields, so screen code can
 * reach them without its own lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each of the twenty-two children by id and wraps the app bar include in its own binding. It
 * builds the object only when every view was found; otherwise it throws, naming the first id it
 * missed. All fields are final and set once in the private constructor, so a binding reflects one
 * inflated tree for its whole life.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonCompactPrimary;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSpecial;
import pl.normerix.app.presentation.common.components.loyalty.VipCouponCodeComponent;

public final class FragmentVipCouponDetailsBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and reached through getRoot, which narrows the
   * ViewBinding return type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding for the included app bar rather than a view: its children are reached through this
   * object, which is built by IncludeRdAppBarUnelevatedBinding.bind while this class's bind runs.
   */
  @NonNull
  public final IncludeRdAppBarUnelevatedBinding appBar;

  @NonNull
  public final ButtonCompactPrimary buttonCompactPrimary;

  @NonNull
  public final ButtonWidePrimary buttonWidePrimary;

  @NonNull
  public final ButtonWideSpecial buttonWideSpecial;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View dividerSecondaryView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final VipCouponCodeComponent vipCouponCodeComponent;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null
   * here.
   */
  private FragmentVipCouponDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeRdAppBarUnelevatedBinding appBar,
      @NonNull ButtonCompactPrimary buttonCompactPrimary,
      @NonNull ButtonWidePrimary buttonWidePrimary,
      @NonNull ButtonWideSpecial buttonWideSpecial, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout contentLayout, @NonNull View dividerSecondaryView,
      @NonNull View dividerView, @NonNull TextView eighthTextView, @NonNull TextView fifthTextView,
      @NonNull TextView firstTextView, @NonNull TextView fourthTextView,
      @NonNull ImageView imageView, @NonNull TextView secondTextView,
      @NonNull ScrollView scrollView, @NonNull View separatorView,
      @NonNull TextView seventhTextView, @NonNull ShapeableImageView shapeableImageView,
      @NonNull TextView sixthTextView, @NonNull TextView thirdTextView,
      @NonNull TextView titleTextView,
      @NonNull VipCouponCodeComponent vipCouponCodeComponent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonCompactPrimary = buttonCompactPrimary;
    this.buttonWidePrimary = buttonWidePrimary;
    this.buttonWideSpecial = buttonWideSpecial;
    this.constraintLayout = constraintLayout;
    this.contentLayout = contentLayout;
    this.dividerSecondaryView = dividerSecondaryView;
    this.dividerView = dividerView;
    this.eighthTextView = eighthTextView;
    this.fifthTextView = fifthTextView;
    this.firstTextView = firstTextView;
    this.fourthTextView = fourthTextView;
    this.imageView = imageView;
    this.secondTextView = secondTextView;
    this.scrollView = scrollView;
    this.separatorView = separatorView;
    this.seventhTextView = seventhTextView;
    this.shapeableImageView = shapeableImageView;
    this.sixthTextView = sixthTextView;
    this.thirdTextView = thirdTextView;
    this.titleTextView = titleTextView;
    this.vipCouponCodeComponent = vipCouponCodeComponent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attach, so the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentVipCouponDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only supplies layout params, then adds the root to
   * parent by hand when z is true; parent must therefore be non-null whenever z is true, or
   * addView throws.
   */
  @NonNull
  public static FragmentVipCouponDetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean z) {
    View root = inflater.inflate(R.layout.fragment_vip_coupon_details, parent, false);
    if (z) {
      parent.addView(root);
    }
    // Sends freshly inflated views through the same checks as a root supplied from outside, so
    // both paths fail the same way on a mismatched layout.
    return bind(root);
  }

  @NonNull
  public static FragmentVipCouponDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error code below, with
    // id still holding the id just tried; for example, if dividerView is absent, id is
    // R.id.dividerView when the jump happens.
    missingId: {
      View buttonWideSpecial;
      id = R.id.buttonWideSpecial;
      // The lookup searches the views under rootView and yields null when none has the id, which
      // is what sends control to the error path.
      buttonWideSpecial = ViewBindings.findChildViewById(rootView, id);
      if (buttonWideSpecial == null) {
        break missingId;
      }
      // The cast comes after the null check, so an absent view takes the error path, while a
      // present view of another class throws ClassCastException instead.
      ButtonWideSpecial buttonWideSpecial_ = (ButtonWideSpecial) buttonWideSpecial;

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.buttonWidePrimary;
      ButtonWidePrimary buttonWidePrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonWidePrimary == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.dividerSecondaryView;
      View dividerSecondaryView = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecondaryView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.fifthTextView;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.sixthTextView;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.seventhTextView;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = R.id.eighthTextView;
      TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The include is bound as a whole, and any exception from that nested bind propagates out of
      // this method before the remaining lookups run.
      IncludeRdAppBarUnelevatedBinding binding_appBar = IncludeRdAppBarUnelevatedBinding.bind(appBar);

      id = R.id.shapeableImageView;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.buttonCompactPrimary;
      ButtonCompactPrimary buttonCompactPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonCompactPrimary == null) {
        break missingId;
      }

      id = R.id.vipCouponCodeComponent;
      VipCouponCodeComponent vipCouponCodeComponent = ViewBindings.findChildViewById(rootView, id);
      if (vipCouponCodeComponent == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a CoordinatorLayout throws
      // ClassCastException even though every child was found.
      return new FragmentVipCouponDetailsBinding((CoordinatorLayout) rootView, binding_appBar,
          buttonCompactPrimary, buttonWidePrimary, buttonWideSpecial_, constraintLayout, contentLayout,
          dividerSecondaryView, dividerView, eighthTextView, fifthTextView, firstTextView,
          fourthTextView, imageView, secondTextView, scrollView, separatorView, seventhTextView,
          shapeableImageView, sixthTextView, thirdTextView, titleTextView, vipCouponCodeComponent);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // pl.normerix.app:id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is named, even when several views are missing, and
    // the failure is reported as a NullPointerException rather than a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
