/*
 * Binds a customer data form: a LinearLayout root with six InputLayout children for age, email,
 * first and last name, phone number and phone prefix. Both inflate overloads end in bind. bind
 * looks the six children up in field order and constructs the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first id that was not found.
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
import pl.normerix.app.presentation.common.components.input.InputLayout;

public final class LayoutRdCustomerBasicDataFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputLayout inputAge;

  @NonNull
  public final InputLayout emailInput;

  @NonNull
  public final InputLayout nameInput;

  @NonNull
  public final InputLayout lastNameInput;

  @NonNull
  public final InputLayout phoneNumberInput;

  @NonNull
  public final InputLayout phonePrefixInput;

  private LayoutRdCustomerBasicDataFormBinding(@NonNull LinearLayout rootView,
      @NonNull InputLayout inputAge, @NonNull InputLayout emailInput,
      @NonNull InputLayout nameInput, @NonNull InputLayout lastNameInput,
      @NonNull InputLayout phoneNumberInput,
      @NonNull InputLayout phonePrefixInput) {
    this.rootView = rootView;
    this.inputAge = inputAge;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.lastNameInput = lastNameInput;
    this.phoneNumberInput = phoneNumberInput;
    this.phonePrefixInput = phonePrefixInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRdCustomerBasicDataFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only contributes layout params. addView below attaches
    // the root and requires a non-null parent when attachToParent is true.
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
      id = R.id.input_age;
      InputLayout inputAge = (InputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputAge == null) {
        break missingId;
      }

      id = R.id.input_email;
      InputLayout emailInput = (InputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // The corporate form binding uses the same input_first_name id for its nameInput. Each
      // binding searches only under the root it is given.
      id = R.id.input_first_name;
      InputLayout nameInput = (InputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.input_last_name;
      InputLayout lastNameInput = (InputLayout) ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      // phoneNumberInput comes from input_phone, while the prefix is resolved separately under
      // phonePrefixInput.
      id = R.id.input_phone;
      InputLayout phoneNumberInput = (InputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.phonePrefixInput;
      // There is no explicit cast here. The generic return type of findChildViewById is inferred
      // as InputLayout, so a view of another type still fails with ClassCastException at this
      // assignment.
      InputLayout phonePrefixInput = ViewBindings.findChildViewById(rootView, id);
      if (phonePrefixInput == null) {
        break missingId;
      }
      // The root cast requires a LinearLayout root. Arguments follow constructor order, which here
      // matches the lookup order.
      return new LayoutRdCustomerBasicDataFormBinding((LinearLayout) rootView, inputAge,
          emailInput, nameInput, lastNameInput, phoneNumberInput, phonePrefixInput);
    }
    // This runs only after a break. For example, if only input_email is missing, id is
    // R.id.input_email when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutRdCustomerBasicDataFormBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it receives no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }
}
