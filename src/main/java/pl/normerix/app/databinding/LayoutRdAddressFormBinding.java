/*
 * Gives typed access to the eight input views of layout_rd_address_form under a LinearLayout root.
 * inflate inflates the layout and passes its root to bind. bind looks the views up in a fixed
 * order and either builds the binding or throws NullPointerException naming the first missing ID.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.input.InputEditText;
import pl.normerix.app.presentation.common.components.input.InputLayout;

/**
 * Typed access to layout_rd_address_form: three InputEditText fields and five InputLayout fields.
 * streetNumberInput and suiteNumberInput have no edit-text field of their own here.
 */
public final class LayoutRdAddressFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three edit texts use the IDs input_first, input_second and input_third.
   */
  @NonNull
  public final InputEditText inputFirst;

  /**
   * The fields named after address parts use numbered IDs: postalCodeInput is input_layout_first,
   * streetInput input_layout_second, streetNumberInput input_layout_third, suiteNumberInput
   * input_layout_fourth and cityInput input_layout_fifth.
   */
  @NonNull
  public final InputLayout postalCodeInput;

  @NonNull
  public final InputEditText inputSecond;

  @NonNull
  public final InputLayout streetInput;

  @NonNull
  public final InputLayout streetNumberInput;

  @NonNull
  public final InputLayout suiteNumberInput;

  @NonNull
  public final InputEditText inputThird;

  @NonNull
  public final InputLayout cityInput;

  /**
   * Argument order mirrors the lookup order in bind, with InputEditText and InputLayout parameters
   * interleaved. When adding a field, keep this signature and the call at the end of bind in step.
   */
  private LayoutRdAddressFormBinding(@NonNull LinearLayout rootView,
      @NonNull InputEditText inputFirst, @NonNull InputLayout postalCodeInput,
      @NonNull InputEditText inputSecond, @NonNull InputLayout streetInput,
      @NonNull InputLayout streetNumberInput, @NonNull InputLayout suiteNumberInput,
      @NonNull InputEditText inputThird, @NonNull InputLayout cityInput) {
    this.rootView = rootView;
    this.inputFirst = inputFirst;
    this.postalCodeInput = postalCodeInput;
    this.inputSecond = inputSecond;
    this.streetInput = streetInput;
    this.streetNumberInput = streetNumberInput;
    this.suiteNumberInput = suiteNumberInput;
    this.inputThird = inputThird;
    this.cityInput = cityInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place getRoot() in a
   * container.
   */
  @NonNull
  public static LayoutRdAddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static LayoutRdAddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rd_address_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRdAddressFormBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported below.
    int id;
    // A lookup that returns null breaks out with its ID in id. For example, if input_layout_fourth
    // is missing, the first five lookups pass and the message names input_layout_fourth.
    missingId: {
      id = R.id.input_first;
      InputEditText inputFirst = ViewBindings.findChildViewById(rootView, id);
      if (inputFirst == null) {
        break missingId;
      }

      id = R.id.input_layout_first;
      InputLayout postalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInput == null) {
        break missingId;
      }

      id = R.id.input_second;
      InputEditText inputSecond = ViewBindings.findChildViewById(rootView, id);
      if (inputSecond == null) {
        break missingId;
      }

      id = R.id.input_layout_second;
      InputLayout streetInput = ViewBindings.findChildViewById(rootView, id);
      if (streetInput == null) {
        break missingId;
      }

      id = R.id.input_layout_third;
      InputLayout streetNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (streetNumberInput == null) {
        break missingId;
      }

      id = R.id.input_layout_fourth;
      InputLayout suiteNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (suiteNumberInput == null) {
        break missingId;
      }

      id = R.id.input_third;
      InputEditText inputThird = ViewBindings.findChildViewById(rootView, id);
      if (inputThird == null) {
        break missingId;
      }

      id = R.id.input_layout_fifth;
      InputLayout cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, matching getRoot.
      return new LayoutRdAddressFormBinding((LinearLayout) rootView, inputFirst, postalCodeInput,
          inputSecond, streetInput, streetNumberInput, suiteNumberInput, inputThird,
          cityInput);
    }
    // Converts the failing ID to its package:type/name resource string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
