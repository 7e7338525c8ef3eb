/*
 * Gives the shipping-and-payment checkout screen typed access to its views: ten direct children
 * plus two included layouts, under a ConstraintLayout root. inflate builds the tree from one
 * layout resource and passes it to bind. bind looks children up by ID in a fixed order, and for
 * each include it wraps the found view in that include's own binding before moving on. The first
 * missing child ends binding with a NullPointerException naming its ID, so a constructed instance
 * has no null field.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.cells.CellListSpecial;
import pl.normerix.app.presentation.common.views.checkout.PaymentMethodSectionView;
import pl.normerix.app.presentation.common.views.checkout.ShippingMethodSectionView;
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.partial.CellShippingConsent;

public final class FragmentCheckoutShippingPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CellShippingConsent consentCell;

  /**
   * Holds the include's binding rather than its root view; the include's children are reached
   * through this object's fields.
   */
  @NonNull
  public final IncludeErrorViewBinding errorView;

  @NonNull
  public final Group group;

  @NonNull
  public final IncludeRdAppBarBinding includeAppBar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final PaymentMethodSectionView paymentSection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ShippingMethodSectionView shippingSection;

  @NonNull
  public final CellListSpecial specialCell;

  @NonNull
  public final CellListSpecial summaryCell;

  /**
   * Private, so bind is the only way to build an instance; the two include parameters arrive
   * already bound.
   */
  private FragmentCheckoutShippingPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeRdAppBarBinding includeAppBar, @NonNull CellListSpecial specialCell,
      @NonNull Group group, @NonNull IncludeErrorViewBinding errorView,
      @NonNull ButtonWidePrimary primaryButton, @NonNull FrameLayout frameLayout,
      @NonNull CellShippingConsent consentCell, @NonNull PaymentMethodSectionView paymentSection,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollContainer,
      @NonNull CellListSpecial summaryCell, @NonNull ShippingMethodSectionView shippingSection) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.specialCell = specialCell;
    this.group = group;
    this.errorView = errorView;
    this.primaryButton = primaryButton;
    this.frameLayout = frameLayout;
    this.consentCell = consentCell;
    this.paymentSection = paymentSection;
    this.progressBar = progressBar;
    this.scrollContainer = scrollContainer;
    this.summaryCell = summaryCell;
    this.shippingSection = shippingSection;
  }

  /**
   * Narrows the return type to ConstraintLayout, the class the root was cast to in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutShippingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutShippingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; if attachToParent is true, parent must be non-null,
    // because addView is called on it before bind runs.
    View root = inflater.inflate(2131492996, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutShippingPaymentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id is overwritten before every lookup, so after a break it names exactly the child that was
    // not found.
    missingId: {
      id = 2131296437;
      // Taken as a plain View because the include's own binding, not this method, decides its
      // type.
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // The include is bound straight after its null check; any exception from
      // IncludeRdAppBarBinding.bind propagates from here, before later children of this layout are
      // looked up.
      IncludeRdAppBarBinding binding_includeAppBar = IncludeRdAppBarBinding.bind(includeAppBar);

      id = 2131296502;
      // specialCell and summaryCell are both CellListSpecial, so only their IDs tell them apart;
      // swapped IDs in the layout would bind each field to the other cell without any error.
      CellListSpecial specialCell = (CellListSpecial) ViewBindings.findChildViewById(rootView, id);
      if (specialCell == null) {
        break missingId;
      }

      id = 2131296795;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131297189;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Same pattern as the app bar: the error view's include is bound as soon as it is found.
      IncludeErrorViewBinding binding_errorView = IncludeErrorViewBinding.bind(errorView);

      id = 2131297565;
      ButtonWidePrimary primaryButton = (ButtonWidePrimary) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131297566;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131297696;
      CellShippingConsent consentCell = (CellShippingConsent) ViewBindings.findChildViewById(rootView, id);
      if (consentCell == null) {
        break missingId;
      }

      id = 2131297861;
      PaymentMethodSectionView paymentSection = (PaymentMethodSectionView) ViewBindings.findChildViewById(rootView, id);
      if (paymentSection == null) {
        break missingId;
      }

      id = 2131297978;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131298150;
      NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131298232;
      CellListSpecial summaryCell = (CellListSpecial) ViewBindings.findChildViewById(rootView, id);
      if (summaryCell == null) {
        break missingId;
      }

      id = 2131298242;
      ShippingMethodSectionView shippingSection = (ShippingMethodSectionView) ViewBindings.findChildViewById(rootView, id);
      if (shippingSection == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; the include bindings are passed in place of the
      // raw views found for them.
      return new FragmentCheckoutShippingPaymentBinding((ConstraintLayout) rootView,
          binding_includeAppBar, specialCell, group, binding_errorView, primaryButton, frameLayout,
          consentCell, paymentSection, progressBar, scrollContainer, summaryCell, shippingSection);
    }
    // Reached only by a break; getResourceName renders the last tried ID as a resource name. If
    // every lookup through the progress bar succeeded but the scroll container was absent, the
    // message names the scroll container's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
