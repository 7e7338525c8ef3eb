/*
 * Binds the item_shipping_method layout, a ConstraintLayout row whose child views for one shipping
 * option are exposed as public fields. bind looks up eleven children by id in a fixed order and
 * stops at the first one not found, throwing with its resource name; only when all are found does
 * it call the constructor. The constructor then fills three more fields by findViewById on the
 * root, outside bind's checks.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.banners.IconBanner;
import pl.normerix.app.presentation.common.components.elements.RightAction;

public final class ItemShippingMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout shippingIconWrapper;

  @NonNull
  public final IconBanner shippingMethodBanner;

  @NonNull
  public final TextView shippingBadge;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView shippingSubtitle;

  @NonNull
  public final RightAction action;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView shippingMethodOldPrice;

  @NonNull
  public final TextView shippingMethodPrice;

  @NonNull
  public final TextView shippingTitle;

  // Views ShippingMethodsAdapter binds besides the ones above (item_shipping_method.xml holds them)
  @NonNull
  public final TextView bulletSpecial;

  @NonNull
  public final TextView exceedingPackageSizeMessageText;

  @NonNull
  public final View disabledOverlay;

  private ItemShippingMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout shippingIconWrapper, @NonNull IconBanner shippingMethodBanner,
      @NonNull TextView shippingBadge, @NonNull MaterialRadioButton radioButton,
      @NonNull View divider, @NonNull TextView shippingSubtitle, @NonNull RightAction action,
      @NonNull LinearLayout priceLayout, @NonNull TextView shippingMethodOldPrice,
      @NonNull TextView shippingMethodPrice, @NonNull TextView shippingTitle) {
    this.rootView = rootView;
    this.shippingIconWrapper = shippingIconWrapper;
    this.shippingMethodBanner = shippingMethodBanner;
    this.shippingBadge = shippingBadge;
    this.radioButton = radioButton;
    this.divider = divider;
    this.shippingSubtitle = shippingSubtitle;
    this.action = action;
    this.priceLayout = priceLayout;
    this.shippingMethodOldPrice = shippingMethodOldPrice;
    this.shippingMethodPrice = shippingMethodPrice;
    this.shippingTitle = shippingTitle;
    // These three are resolved against the root passed in, after the bind-checked fields are
    // assigned; findViewById searches the root and all its descendants, so these views may sit at
    // any depth of the row.
    this.bulletSpecial = rootView.findViewById(R.id.bulletSpecial);
    this.exceedingPackageSizeMessageText = rootView.findViewById(R.id.exceedingPackageSizeMessageText);
    this.disabledOverlay = rootView.findViewById(R.id.disabledOverlay);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each row is inflated without attaching, and bind runs on the inflated view so every required
    // child is checked immediately.
    View root = inflater.inflate(R.layout.item_shipping_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingMethodBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    // The lookups run in this order; when several views are absent, the exception names whichever
    // comes first, so a missing banner is reported before a missing price even if both are gone.
    missingId: {
      id = 2131296399;
      FrameLayout shippingIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shippingIconWrapper == null) {
        break missingId;
      }

      id = 2131296467;
      IconBanner shippingMethodBanner = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodBanner == null) {
        break missingId;
      }

      id = 2131296553;
      TextView shippingBadge = ViewBindings.findChildViewById(rootView, id);
      if (shippingBadge == null) {
        break missingId;
      }

      id = 2131296707;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = 2131296934;
      // divider is typed as plain View, so a view of any class under that id passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297027;
      TextView shippingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingSubtitle == null) {
        break missingId;
      }

      id = 2131298068;
      // findChildViewById returns a generic type, so a view of the wrong class under this id fails
      // only at the implicit cast of this assignment, with ClassCastException rather than the
      // missing-view message.
      RightAction action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = 2131298233;
      // The price container and both price TextViews are separate required lookups, so removing
      // any one of them from the layout makes every bind of this row throw.
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = 2131298234;
      TextView shippingMethodOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodOldPrice == null) {
        break missingId;
      }

      id = 2131298237;
      TextView shippingMethodPrice = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodPrice == null) {
        break missingId;
      }

      id = 2131298238;
      TextView shippingTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingTitle == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after all children are found, so a
      // missing child is reported before a wrong root class.
      return new ItemShippingMethodBinding((ConstraintLayout) rootView, shippingIconWrapper,
          shippingMethodBanner, shippingBadge, radioButton, divider, shippingSubtitle, action,
          priceLayout, shippingMethodOldPrice, shippingMethodPrice, shippingTitle);
    }
    // Reached only through a break, with id still holding the last id searched, which is the one
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
