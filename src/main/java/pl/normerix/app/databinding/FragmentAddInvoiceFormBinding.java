/*
 * Holds typed references to the views of one inflated layout for an invoice data form: an app bar
 * include, an address form, a corporate data form, a progress bar, a submit button, a content
 * frame and a scroll view. Callers get an instance from inflate, which inflates the layout and
 * then hands the root to bind, or from bind directly on a view that is already inflated. bind
 * looks up each required child by ID and stops at the first one that is absent, so an instance
 * exists only when all seven were found. getRoot returns the ConstraintLayout that holds them all.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.views.customer.AddressFormRd;
import pl.normerix.app.presentation.common.views.customer.CorporateBasicDataFormRd;

public final class FragmentAddInvoiceFormBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The app bar include is held as its own binding rather than as a raw View, so its inner views
   * are reached through appBar's fields.
   */
  @NonNull
  public final IncludeRdAppBarBinding appBar;

  @NonNull
  public final AddressFormRd addressForm;

  @NonNull
  public final CorporateBasicDataFormRd corporateDataForm;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ButtonWidePrimary submitButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ScrollView scrollView;

  private FragmentAddInvoiceFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeRdAppBarBinding appBar, @NonNull AddressFormRd addressForm,
      @NonNull CorporateBasicDataFormRd corporateDataForm, @NonNull ProgressBar progressBar,
      @NonNull ButtonWidePrimary submitButton, @NonNull FrameLayout contentFrame,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.addressForm = addressForm;
    this.corporateDataForm = corporateDataForm;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.contentFrame = contentFrame;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddInvoiceFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached anywhere and gets no layout
    // params from a parent; the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddInvoiceFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the parent only
    // supplies layout params and the add is done explicitly below; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(2131492988, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddInvoiceFormBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw below with id still set to the ID that was not found.
    missingId: {
      View appBar;
      id = 2131296437;
      appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      IncludeRdAppBarBinding binding_appBar = IncludeRdAppBarBinding.bind(appBar);

      id = 2131297255;
      AddressFormRd addressForm = ViewBindings.findChildViewById(rootView, id);
      if (addressForm == null) {
        break missingId;
      }

      id = 2131297257;
      CorporateBasicDataFormRd corporateDataForm = ViewBindings.findChildViewById(rootView, id);
      if (corporateDataForm == null) {
        break missingId;
      }

      id = 2131297977;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131298130;
      ButtonWidePrimary submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131298131;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131298150;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new FragmentAddInvoiceFormBinding((ConstraintLayout) rootView, binding_appBar,
          addressForm, corporateDataForm, progressBar, submitButton, contentFrame, scrollView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message names
    // the view; it throws Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
