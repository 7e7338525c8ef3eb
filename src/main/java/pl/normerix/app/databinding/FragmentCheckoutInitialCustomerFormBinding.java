/*
 * Holds typed references to a checkout customer form: billing and delivery address forms, a
 * customer data form, a corporate data form, an invoice checkbox, a form container and a scroll
 * view, plus app bar and bottom bar includes, all under a ConstraintLayout root. inflate builds
 * the layout and delegates to bind, which checks nine children by ID in ascending order and throws
 * on the first one missing. Only after all checks pass does bind call the private constructor, so
 * every field of an instance is set. Showing or hiding the corporate form, for example from the
 * checkbox, is left to the caller.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import pl.normerix.app.presentation.common.views.customer.AddressFormRd;
import pl.normerix.app.presentation.common.views.customer.CorporateBasicDataFormRd;
import pl.normerix.app.presentation.common.views.customer.CustomerBasicDataFormRd;

public final class FragmentCheckoutInitialCustomerFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeBottomBarStandardBinding bottomBar;

  /**
   * Two fields share the AddressFormRd type and differ only by the ID they were found under; the
   * delivery form uses the same numeric ID as the address form on the invoice screen.
   */
  @NonNull
  public final AddressFormRd billingAddressForm;

  @NonNull
  public final CustomerBasicDataFormRd customerDataForm;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final IncludeRdAppBarUnelevatedBinding appBar;

  /**
   * Looked up separately from billingAddressForm; nothing here copies values between the two
   * forms.
   */
  @NonNull
  public final AddressFormRd deliveryAddressForm;

  @NonNull
  public final CorporateBasicDataFormRd corporateDataForm;

  /**
   * Only the view is bound; its checked state and any listener are set elsewhere.
   */
  @NonNull
  public final MaterialCheckBox invoiceCheckBox;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Parameters are positional and include two AddressFormRds and two include bindings, so the call
   * in bind must keep this order or views land in the wrong fields with no compile error.
   */
  private FragmentCheckoutInitialCustomerFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBottomBarStandardBinding bottomBar,
      @NonNull AddressFormRd billingAddressForm,
      @NonNull CustomerBasicDataFormRd customerDataForm, @NonNull LinearLayout formContainer,
      @NonNull IncludeRdAppBarUnelevatedBinding appBar,
      @NonNull AddressFormRd deliveryAddressForm,
      @NonNull CorporateBasicDataFormRd corporateDataForm,
      @NonNull MaterialCheckBox invoiceCheckBox, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.billingAddressForm = billingAddressForm;
    this.customerDataForm = customerDataForm;
    this.formContainer = formContainer;
    this.appBar = appBar;
    this.deliveryAddressForm = deliveryAddressForm;
    this.corporateDataForm = corporateDataForm;
    this.invoiceCheckBox = invoiceCheckBox;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutInitialCustomerFormBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutInitialCustomerFormBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added by addView below
    // rather than by the inflater.
    View root = inflater.inflate(2131492994, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutInitialCustomerFormBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    // Checks run in ascending numeric ID order, so with several views absent the billing form is
    // reported first.
    missingId: {
      id = 2131296404;
      AddressFormRd billingAddressForm = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressForm == null) {
        break missingId;
      }

      id = 2131296488;
      CustomerBasicDataFormRd customerDataForm = ViewBindings.findChildViewById(rootView, id);
      if (customerDataForm == null) {
        break missingId;
      }

      // The bottom bar include is found by its root, then wrapped by its own bind, just like the
      // app bar further down.
      View bottomBar;
      id = 2131296528;
      bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      IncludeBottomBarStandardBinding binding_bottomBar = IncludeBottomBarStandardBinding.bind(bottomBar);

      id = 2131297083;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      View appBar;
      id = 2131297186;
      appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      IncludeRdAppBarUnelevatedBinding binding_appBar = IncludeRdAppBarUnelevatedBinding.bind(appBar);

      // Checked after the app bar include, so a missing include stops binding before this form is
      // checked.
      id = 2131297255;
      AddressFormRd deliveryAddressForm = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressForm == null) {
        break missingId;
      }

      id = 2131297256;
      MaterialCheckBox invoiceCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCheckBox == null) {
        break missingId;
      }

      id = 2131297257;
      CorporateBasicDataFormRd corporateDataForm = ViewBindings.findChildViewById(rootView, id);
      if (corporateDataForm == null) {
        break missingId;
      }

      id = 2131298150;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentCheckoutInitialCustomerFormBinding((ConstraintLayout) rootView,
          binding_bottomBar, billingAddressForm, customerDataForm, formContainer, binding_appBar,
          deliveryAddressForm, corporateDataForm, invoiceCheckBox, scrollView);
    }
    // getResourceName gives the package:type/entry name of the failed id for the message, and
    // throws Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
