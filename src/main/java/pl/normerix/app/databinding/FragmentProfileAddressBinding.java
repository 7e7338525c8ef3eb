/*
 * Holds typed references to the views of the fragment_profile_address layout: an address form, a
 * basic customer-data form, an app bar include, a switch cell, a button, a wide primary button and
 * a scroll view. inflate builds the layout and calls bind, which finds each child by id in order,
 * wraps the app bar include in its own binding and throws on the first missing id. All fields are
 * final, so the binding keeps the views found at bind time.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.cells.CellSwitch;
import pl.normerix.app.presentation.common.views.customer.AddressFormRd;
import pl.normerix.app.presentation.common.views.customer.CustomerBasicDataFormRd;

public final class FragmentProfileAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddressFormRd headlineView;

  /**
   * Filled from the child with id icon_edit.
   */
  @NonNull
  public final CustomerBasicDataFormRd iconEdit;

  /**
   * Binding for the view included under id include_app_bar, built by
   * IncludeRdAppBarUnelevatedBinding.bind.
   */
  @NonNull
  public final IncludeRdAppBarUnelevatedBinding appBar;

  @NonNull
  public final CellSwitch cellContainerView;

  /**
   * Filled from the child with id onboarding_text_view, typed as a MaterialButton.
   */
  @NonNull
  public final MaterialButton onboardingTextView;

  /**
   * Filled from the child with id save_button.
   */
  @NonNull
  public final ButtonWidePrimary pagerOption;

  /**
   * Filled from the child with id scroll_view, cast here to a plain ScrollView.
   */
  @NonNull
  public final ScrollView pagerSpecial;

  private FragmentProfileAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AddressFormRd headlineView, @NonNull CustomerBasicDataFormRd iconEdit,
      @NonNull IncludeRdAppBarUnelevatedBinding appBar, @NonNull CellSwitch cellContainerView,
      @NonNull MaterialButton onboardingTextView, @NonNull ButtonWidePrimary pagerOption,
      @NonNull ScrollView pagerSpecial) {
    this.rootView = rootView;
    this.headlineView = headlineView;
    this.iconEdit = iconEdit;
    this.appBar = appBar;
    this.cellContainerView = cellContainerView;
    this.onboardingTextView = onboardingTextView;
    this.pagerOption = pagerOption;
    this.pagerSpecial = pagerSpecial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching with attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Lookups follow field order, so if headline_view and save_button are both missing the message
    // names headline_view.
    missingId: {
      id = R.id.headline_view;
      AddressFormRd headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = R.id.icon_edit;
      CustomerBasicDataFormRd iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.include_app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Wrapped right after the null check so the wrapper, not the bare include view, reaches the
      // constructor.
      IncludeRdAppBarUnelevatedBinding bindingAppBar = IncludeRdAppBarUnelevatedBinding.bind(appBar);

      id = R.id.cell_container_view;
      CellSwitch cellContainerView = ViewBindings.findChildViewById(rootView, id);
      if (cellContainerView == null) {
        break missingId;
      }

      id = R.id.onboarding_text_view;
      MaterialButton onboardingTextView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTextView == null) {
        break missingId;
      }

      id = R.id.save_button;
      ButtonWidePrimary pagerOption = ViewBindings.findChildViewById(rootView, id);
      if (pagerOption == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView pagerSpecial = ViewBindings.findChildViewById(rootView, id);
      if (pagerSpecial == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; rootView is cast to LinearLayout here and
      // fails with ClassCastException for another root class.
      return new FragmentProfileAddressBinding((LinearLayout) rootView, headlineView, iconEdit,
          bindingAppBar, cellContainerView, onboardingTextView, pagerOption, pagerSpecial);
    }
    // Only reached through a break. The message names the missing id, e.g.
    // "pl.normerix.app:id/save_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
