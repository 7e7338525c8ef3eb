/*
 * Binds the fragment_add_address_form layout, a ConstraintLayout screen with an included app bar,
 * an address form, a basic-data form, a scroll view and a submit button in its own container. bind
 * resolves each child by ID and wraps the included appBar view with IncludeRdAppBarBinding.bind as
 * soon as that view is found. It throws a NullPointerException naming the first missing ID. The
 * forms are custom views exposed as they are; this class only hands out references to them.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.views.customer.AddressFormRd;
import pl.normerix.app.presentation.common.views.customer.CustomerBasicDataFormRd;

public final class FragmentAddAddressFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddressFormRd addressForm;

  /**
   * A nested binding built from the included app bar's root view, not a view itself.
   */
  @NonNull
  public final IncludeRdAppBarBinding appBar;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final CustomerBasicDataFormRd eraForm;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ButtonWidePrimary submitButton;

  private FragmentAddAddressFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressFormRd addressForm, @NonNull IncludeRdAppBarBinding appBar,
      @NonNull FrameLayout buttonContainer, @NonNull CustomerBasicDataFormRd eraForm,
      @NonNull ScrollView scrollView, @NonNull ButtonWidePrimary submitButton) {
    this.rootView = rootView;
    this.addressForm = addressForm;
    this.appBar = appBar;
    this.buttonContainer = buttonContainer;
    this.eraForm = eraForm;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_add_address_form, parent, false);
    // A non-null parent is needed when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAddressFormBinding bind(@NonNull View rootView) {
    // Lookup order is addressForm, appBar, eraForm, submitButton, buttonContainer, scrollView. For
    // example, if submitButton and scrollView are both absent, the exception names submitButton.
    int id;
    missingId: {
      id = R.id.addressForm;
      AddressFormRd addressForm = ViewBindings.findChildViewById(rootView, id);
      if (addressForm == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before eraForm and the later views are checked, so anything the nested bind throws
      // surfaces before any of those IDs can be reported missing.
      IncludeRdAppBarBinding binding_appBar = IncludeRdAppBarBinding.bind(appBar);

      id = R.id.eraForm;
      CustomerBasicDataFormRd eraForm = ViewBindings.findChildViewById(rootView, id);
      if (eraForm == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ButtonWidePrimary submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Arguments follow constructor order, which differs from the lookup order. The cast requires
      // a ConstraintLayout root.
      return new FragmentAddAddressFormBinding((ConstraintLayout) rootView, addressForm,
          binding_appBar, buttonContainer, eraForm, scrollView, submitButton);
    }
    // Produces the resource name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
