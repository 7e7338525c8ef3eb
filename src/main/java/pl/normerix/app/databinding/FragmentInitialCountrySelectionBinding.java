/*
 * Holds typed references to the views of the fragment_initial_country_selection layout: a title
 * and description text, an image, a country list, a continue button and an included divider.
 * Callers either pass an already inflated root to bind, or call an inflate overload, which
 * inflates the layout and then hands the root to bind. bind looks up each required child by id and
 * builds the instance through the private constructor, so every public field is set once and is
 * non-null after a successful call. If any of the six views is absent, bind throws instead of
 * returning a partial binding.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellList;

public final class FragmentInitialCountrySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final CellList countryList;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final IncludeDividerBinding includedDivider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  private FragmentInitialCountrySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull CellList countryList,
      @NonNull TextView descriptionView, @NonNull IncludeDividerBinding includedDivider,
      @NonNull ImageView imageView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.countryList = countryList;
    this.descriptionView = descriptionView;
    this.includedDivider = includedDivider;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitialCountrySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitialCountrySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. With attachToParent true and parent null, addView is called
    // on null and throws.
    View root = inflater.inflate(R.layout.fragment_initial_country_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitialCountrySelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this labeled block leaves id on
    // the view that was not found. If several are absent, the first in this order is the one
    // reported.
    missingId: {
      id = R.id.descriptionView;
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.countryList;
      CellList countryList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.includedDivider;
      // The divider comes from an included layout, so it is fetched as a plain View and then
      // wrapped in that layout's own binding.
      View includedDivider = ViewBindings.findChildViewById(rootView, id);
      if (includedDivider == null) {
        break missingId;
      }
      IncludeDividerBinding binding_includedDivider = IncludeDividerBinding.bind(includedDivider);

      // The root cast needs a ConstraintLayout, or a ClassCastException is thrown. descriptionView
      // and titleView are both TextView, so swapping them here would compile yet bind the wrong
      // views.
      return new FragmentInitialCountrySelectionBinding((ConstraintLayout) rootView, continueButton,
          countryList, descriptionView, binding_includedDivider, imageView, titleView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
