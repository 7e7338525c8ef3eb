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
import pl.normerix.app.presentation.common.components.input.InputLayout;

/**
 * Binding for layout_rd_customer_basic_data_form: five required InputLayout children under a
 * LinearLayout root.
 */
public final class LayoutRdCustomerBasicDataFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputLayout inputAge;

  @NonNull
  public final InputLayout inputEmail;

  @NonNull
  public final InputLayout inputFirstName;

  @NonNull
  public final InputLayout inputLastName;

  @NonNull
  public final InputLayout inputPhone;

  private LayoutRdCustomerBasicDataFormBinding(@NonNull LinearLayout rootView,
      @NonNull InputLayout inputAge, @NonNull InputLayout inputEmail,
      @NonNull InputLayout inputFirstName, @NonNull InputLayout inputLastName,
      @NonNull InputLayout inputPhone) {
    this.rootView = rootView;
    this.inputAge = inputAge;
    this.inputEmail = inputEmail;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.inputPhone = inputPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRdCustomerBasicDataFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand so the return value is the inflated root. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_rd_customer_basic_data_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRdCustomerBasicDataFormBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run age, email, first name, last name, phone. If several views are missing, only
      // the first in this order is reported.
      id = R.id.input_age;
      InputLayout inputAge = (InputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputAge == null) {
        break missingId;
      }

      id = R.id.input_email;
      InputLayout inputEmail = (InputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_first_name;
      InputLayout inputFirstName = (InputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.input_last_name;
      InputLayout inputLastName = (InputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.input_phone;
      InputLayout inputPhone = (InputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, which differs from the lookup order. All
      // five are InputLayouts, so swapping two of them would still compile.
      return new LayoutRdCustomerBasicDataFormBinding((LinearLayout) rootView, inputAge,
          inputEmail, inputFirstName, inputLastName, inputPhone);
    }
    // id holds the failed lookup's id, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutRdCustomerBasicDataFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
