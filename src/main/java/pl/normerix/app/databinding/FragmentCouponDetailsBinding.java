/*
 * Binds the coupon details layout, under a CoordinatorLayout root, to typed fields for eight
 * direct children and one included app bar. inflate builds the tree from a layout resource and
 * hands it to bind. bind checks children by ID in a fixed order, binds the include through its own
 * binding class as soon as it is found, and passes everything to the private constructor. The
 * first child not found ends binding with a NullPointerException naming its ID.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.components.banners.BannerCopyCode;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;

public final class FragmentCouponDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the include's binding, not a view; the app bar's own children are reached through its
   * fields.
   */
  @NonNull
  public final IncludeRdAppBarUnelevatedBinding appBarUnelevated;

  @NonNull
  public final BannerCopyCode bannerCopyCode;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind passes the views in its lookup order, with the include already bound.
   */
  private FragmentCouponDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BannerCopyCode bannerCopyCode, @NonNull ButtonWidePrimary primaryButton,
      @NonNull TextView detailsText, @NonNull TextView footerText,
      @NonNull TextView subtitleText, @NonNull ImageView imageView,
      @NonNull IncludeRdAppBarUnelevatedBinding appBarUnelevated,
      @NonNull ScrollView scrollContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bannerCopyCode = bannerCopyCode;
    this.primaryButton = primaryButton;
    this.detailsText = detailsText;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.imageView = imageView;
    this.appBarUnelevated = appBarUnelevated;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
  }

  /**
   * Narrows the return type to CoordinatorLayout, the class bind casts the root to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if given, but attaching happens only through addView below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131493000, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = 2131296468;
      BannerCopyCode bannerCopyCode = (BannerCopyCode) ViewBindings.findChildViewById(rootView, id);
      if (bannerCopyCode == null) {
        break missingId;
      }

      id = 2131296706;
      ButtonWidePrimary primaryButton = (ButtonWidePrimary) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131296824;
      // detailsText, footerText, subtitleText and titleText are all TextView, so the cast cannot
      // catch IDs swapped in the layout; each field gets whatever view carries its ID.
      TextView detailsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = 2131296834;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131296837;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297167;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297186;
      // Kept as a plain View because IncludeRdAppBarUnelevatedBinding.bind decides how to read it.
      View appBarUnelevated = ViewBindings.findChildViewById(rootView, id);
      if (appBarUnelevated == null) {
        break missingId;
      }
      // Any exception from the include's bind propagates from here, so the scroll container and
      // title are not checked in that case.
      IncludeRdAppBarUnelevatedBinding binding_appBarUnelevated = IncludeRdAppBarUnelevatedBinding.bind(appBarUnelevated);

      id = 2131298150;
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131298535;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; any other class throws
      // ClassCastException.
      return new FragmentCouponDetailsBinding((CoordinatorLayout) rootView, bannerCopyCode,
          primaryButton, detailsText, footerText, subtitleText, imageView,
          binding_appBarUnelevated, scrollContainer, titleText);
    }
    // Reached only by a break; the name of the last tried ID goes into the message. For example,
    // the title's ID is named if every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
