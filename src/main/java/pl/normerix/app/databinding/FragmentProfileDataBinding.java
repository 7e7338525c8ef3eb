/*
 * Binds a layout rooted in a LinearLayout that holds text inputs, buttons, a date picker, a
 * progress bar, a scroll view and text views, exposing each as a final typed field. The inflate
 * overloads create the tree and delegate to bind, which looks up twenty children by ID in a fixed
 * order and builds the object only if none is missing. A missing child stops the search at once
 * and raises an exception naming its ID, so a returned binding always has every field set. No
 * child is bound as a nested binding here.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.normerix.app.R;

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.input.InputLayout;
import pl.normerix.app.presentation.common.components.pickers.DatePickerView;

public final class FragmentProfileDataBinding implements ViewBinding {
  /**
   * The root that bind was given, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputLayout addressInput;

  /**
   * A DatePickerView, separate from birthDateInput below, which is an InputLayout; the two are
   * distinct views found under distinct IDs.
   */
  @NonNull
  public final DatePickerView birthdate;

  @NonNull
  public final MaterialButton changeCodeButton;

  @NonNull
  public final InputLayout cityInput;

  @NonNull
  public final InputLayout codeInput;

  @NonNull
  public final FrameLayout containerPhone;

  @NonNull
  public final InputLayout firstNameInput;

  @NonNull
  public final MaterialButton generateCodeButton;

  @NonNull
  public final InputLayout lastNameInput;

  @NonNull
  public final InputLayout numberInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView referralText;

  @NonNull
  public final ButtonWidePrimary saveButton;

  /**
   * A platform ScrollView located by ID like the other children; since the root is cast to
   * LinearLayout, the root itself is not this scrolling container.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final InputLayout phonePrefixInput;

  @NonNull
  public final InputLayout emailInput;

  @NonNull
  public final InputLayout birthDateInput;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView registrationBottom;

  /**
   * Arguments are stored by position, and the call in bind must follow this parameter order rather
   * than the lookup order; swapping two arguments of the same type, such as firstNameInput and
   * lastNameInput, would still compile but wire the wrong views.
   */
  private FragmentProfileDataBinding(@NonNull LinearLayout rootView,
      @NonNull InputLayout addressInput, @NonNull DatePickerView birthdate,
      @NonNull MaterialButton changeCodeButton, @NonNull InputLayout cityInput,
      @NonNull InputLayout codeInput, @NonNull FrameLayout containerPhone,
      @NonNull InputLayout firstNameInput, @NonNull MaterialButton generateCodeButton,
      @NonNull InputLayout lastNameInput, @NonNull InputLayout numberInput,
      @NonNull ProgressBar progressBar, @NonNull TextView referralText,
      @NonNull ButtonWidePrimary saveButton, @NonNull ScrollView scrollView,
      @NonNull InputLayout phonePrefixInput, @NonNull InputLayout emailInput,
      @NonNull InputLayout birthDateInput, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull TextView registrationBottom) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.birthdate = birthdate;
    this.changeCodeButton = changeCodeButton;
    this.cityInput = cityInput;
    this.codeInput = codeInput;
    this.containerPhone = containerPhone;
    this.firstNameInput = firstNameInput;
    this.generateCodeButton = generateCodeButton;
    this.lastNameInput = lastNameInput;
    this.numberInput = numberInput;
    this.progressBar = progressBar;
    this.referralText = referralText;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.phonePrefixInput = phonePrefixInput;
    this.emailInput = emailInput;
    this.birthDateInput = birthDateInput;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.registrationBottom = registrationBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout params and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view, which bind needs
    // for its cast; attaching is done by hand on the next line instead. When given, parent still
    // shapes the root's layout params.
    View root = inflater.inflate(2131493058, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Success exits through the return inside this labeled block; each break skips that return and
    // falls through to the error lines, with id left at the ID that failed.
    missingId: {
      // Order sets which failure is reported: if both addressInput and saveButton are absent, the
      // message names the addressInput ID, because the block is left at the first null and
      // saveButton is never searched.
      id = 2131296503;
      InputLayout addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = 2131296504;
      DatePickerView birthdate = ViewBindings.findChildViewById(rootView, id);
      if (birthdate == null) {
        break missingId;
      }

      id = 2131296972;
      MaterialButton changeCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeCodeButton == null) {
        break missingId;
      }

      id = 2131296974;
      InputLayout cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = 2131297291;
      InputLayout codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = 2131297329;
      FrameLayout containerPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerPhone == null) {
        break missingId;
      }

      id = 2131297500;
      InputLayout firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = 2131297880;
      MaterialButton generateCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (generateCodeButton == null) {
        break missingId;
      }

      id = 2131297881;
      InputLayout lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = 2131297883;
      InputLayout numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = 2131297978;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131298029;
      TextView referralText = ViewBindings.findChildViewById(rootView, id);
      if (referralText == null) {
        break missingId;
      }

      id = 2131298130;
      ButtonWidePrimary saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = 2131298150;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // These lookups are as mandatory as the ones above: a null still breaks out of the block, so
      // a view added here that some layout omits would make bind throw for that layout.
      id = R.id.phonePrefixInput;
      InputLayout phonePrefixInput = ViewBindings.findChildViewById(rootView, id);
      if (phonePrefixInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      InputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.birthDateInput;
      InputLayout birthDateInput = ViewBindings.findChildViewById(rootView, id);
      if (birthDateInput == null) {
        break missingId;
      }

      id = R.id.firstButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.registrationBottom;
      TextView registrationBottom = ViewBindings.findChildViewById(rootView, id);
      if (registrationBottom == null) {
        break missingId;
      }

      // Only reached once all twenty views are found; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new FragmentProfileDataBinding((LinearLayout) rootView, addressInput, birthdate,
          changeCodeButton, cityInput, codeInput, containerPhone, firstNameInput, generateCodeButton,
          lastNameInput, numberInput, progressBar, referralText, saveButton, scrollView,
          phonePrefixInput, emailInput, birthDateInput, firstButton, secondButton, registrationBottom);
    }
    // The numeric ID is turned into its resource name so the message identifies the view;
    // resolving an ID unknown to these Resources throws Resources.NotFoundException from this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message joins the fixed prefix with that name; no
    // partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
