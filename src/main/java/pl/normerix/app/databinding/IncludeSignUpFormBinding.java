/*
 * Binds the views of the include_sign_up_form layout to typed fields, so callers reach each view
 * without searching the tree themselves. A caller either inflates the layout through inflate,
 * which then hands the new root to bind, or calls bind on a root that was inflated elsewhere. bind
 * looks up twenty-one child views by resource ID in a fixed order. If all of them are found, it
 * passes them to the private constructor; at the first one that is absent, it throws. An instance
 * holds only these view references and has no other state.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.CheckboxRow;
import pl.normerix.app.presentation.common.components.buttons.ButtonTextlinkPrefixed;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSpecial;
import pl.normerix.app.presentation.common.components.input.InputEditText;
import pl.normerix.app.presentation.common.components.input.InputLayout;
import pl.normerix.app.presentation.common.components.snowflakes.ExpandableRights;
import pl.normerix.app.presentation.common.views.HebeDatePickerView;
import pl.normerix.app.presentation.common.views.textView.SignUpValidationTextView;

/**
 * Every public field can be final and non-null because an instance exists only after bind has
 * found all twenty-one views.
 */
public final class IncludeSignUpFormBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputLayout inputLayout;

  @NonNull
  public final HebeDatePickerView datePicker;

  @NonNull
  public final SignUpValidationTextView validationText;

  @NonNull
  public final InputEditText inputText;

  @NonNull
  public final InputLayout inputLayoutSecond;

  @NonNull
  public final InputLayout inputLayoutThird;

  @NonNull
  public final InputEditText inputTextSecond;

  @NonNull
  public final InputLayout inputLayoutFourth;

  @NonNull
  public final SignUpValidationTextView validationTextSecond;

  @NonNull
  public final ExpandableRights expandableRights;

  @NonNull
  public final InputEditText inputTextThird;

  @NonNull
  public final SignUpValidationTextView validationTextThird;

  @NonNull
  public final InputEditText inputTextFourth;

  @NonNull
  public final InputLayout inputLayoutFifth;

  @NonNull
  public final InputLayout inputLayoutSixth;

  @NonNull
  public final InputLayout inputLayoutSeventh;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ButtonTextlinkPrefixed prefixedButton;

  @NonNull
  public final ButtonWideSpecial specialButton;

  @NonNull
  public final SignUpValidationTextView validationTextFourth;

  @NonNull
  public final CheckboxRow checkboxRow;

  /**
   * Only bind calls this constructor. The parameter order matches the field order and the order of
   * bind's lookups, so adding a view means changing the field, this signature and the call in bind
   * together.
   */
  private IncludeSignUpFormBinding(@NonNull LinearLayout rootView, @NonNull InputLayout inputLayout,
      @NonNull HebeDatePickerView datePicker, @NonNull SignUpValidationTextView validationText,
      @NonNull InputEditText inputText, @NonNull InputLayout inputLayoutSecond,
      @NonNull InputLayout inputLayoutThird, @NonNull InputEditText inputTextSecond,
      @NonNull InputLayout inputLayoutFourth,
      @NonNull SignUpValidationTextView validationTextSecond,
      @NonNull ExpandableRights expandableRights, @NonNull InputEditText inputTextThird,
      @NonNull SignUpValidationTextView validationTextThird,
      @NonNull InputEditText inputTextFourth, @NonNull InputLayout inputLayoutFifth,
      @NonNull InputLayout inputLayoutSixth, @NonNull InputLayout inputLayoutSeventh,
      @NonNull TextView titleText, @NonNull ButtonTextlinkPrefixed prefixedButton,
      @NonNull ButtonWideSpecial specialButton,
      @NonNull SignUpValidationTextView validationTextFourth, @NonNull CheckboxRow checkboxRow) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.datePicker = datePicker;
    this.validationText = validationText;
    this.inputText = inputText;
    this.inputLayoutSecond = inputLayoutSecond;
    this.inputLayoutThird = inputLayoutThird;
    this.inputTextSecond = inputTextSecond;
    this.inputLayoutFourth = inputLayoutFourth;
    this.validationTextSecond = validationTextSecond;
    this.expandableRights = expandableRights;
    this.inputTextThird = inputTextThird;
    this.validationTextThird = validationTextThird;
    this.inputTextFourth = inputTextFourth;
    this.inputLayoutFifth = inputLayoutFifth;
    this.inputLayoutSixth = inputLayoutSixth;
    this.inputLayoutSeventh = inputLayoutSeventh;
    this.titleText = titleText;
    this.prefixedButton = prefixedButton;
    this.specialButton = specialButton;
    this.validationTextFourth = validationTextFourth;
    this.checkboxRow = checkboxRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the View return type of ViewBinding to LinearLayout, so callers can use LinearLayout
    // methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static IncludeSignUpFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached, and its layout_
    // attributes have no parent from which to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSignUpFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot set to false lets the inflater build layout params for
    // the root from that parent. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.include_sign_up_form, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root comes from this binding's own layout, so the lookups in bind only fail when that
    // layout lacks one of the IDs.
    return bind(root);
  }

  @NonNull
  public static IncludeSignUpFormBinding bind(@NonNull View rootView) {
    // Each step sets id before it searches, so after a break the variable still names the view
    // that was not found.
    int id;
    // A break anywhere in this labelled block skips the return and falls through to the throw
    // below it. Only the path on which every view is found returns from inside the block.
    missingId: {
      id = R.id.input_layout;
      // findChildViewById returns null when no view under rootView has the ID. If a view is found
      // but has a different type, the generic assignment throws ClassCastException instead.
      InputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Lookups stop at the first miss. For example, if both date_picker and checkbox_row are
      // absent, the search breaks here and only date_picker is reported.
      id = R.id.date_picker;
      HebeDatePickerView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.validation_text;
      SignUpValidationTextView validationText = ViewBindings.findChildViewById(rootView, id);
      if (validationText == null) {
        break missingId;
      }

      id = R.id.input_text;
      InputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.input_layout_second;
      InputLayout inputLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSecond == null) {
        break missingId;
      }

      id = R.id.input_layout_third;
      InputLayout inputLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutThird == null) {
        break missingId;
      }

      id = R.id.input_text_second;
      InputEditText inputTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (inputTextSecond == null) {
        break missingId;
      }

      id = R.id.input_layout_fourth;
      InputLayout inputLayoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFourth == null) {
        break missingId;
      }

      id = R.id.validation_text_second;
      SignUpValidationTextView validationTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (validationTextSecond == null) {
        break missingId;
      }

      id = R.id.expandable_rights;
      ExpandableRights expandableRights = ViewBindings.findChildViewById(rootView, id);
      if (expandableRights == null) {
        break missingId;
      }

      id = R.id.input_text_third;
      InputEditText inputTextThird = ViewBindings.findChildViewById(rootView, id);
      if (inputTextThird == null) {
        break missingId;
      }

      id = R.id.validation_text_third;
      SignUpValidationTextView validationTextThird = ViewBindings.findChildViewById(rootView, id);
      if (validationTextThird == null) {
        break missingId;
      }

      id = R.id.input_text_fourth;
      InputEditText inputTextFourth = ViewBindings.findChildViewById(rootView, id);
      if (inputTextFourth == null) {
        break missingId;
      }

      id = R.id.input_layout_fifth;
      InputLayout inputLayoutFifth = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFifth == null) {
        break missingId;
      }

      id = R.id.input_layout_sixth;
      InputLayout inputLayoutSixth = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSixth == null) {
        break missingId;
      }

      id = R.id.input_layout_seventh;
      InputLayout inputLayoutSeventh = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSeventh == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.prefixed_button;
      ButtonTextlinkPrefixed prefixedButton = ViewBindings.findChildViewById(rootView, id);
      if (prefixedButton == null) {
        break missingId;
      }

      id = R.id.special_button;
      ButtonWideSpecial specialButton = ViewBindings.findChildViewById(rootView, id);
      if (specialButton == null) {
        break missingId;
      }

      id = R.id.validation_text_fourth;
      SignUpValidationTextView validationTextFourth = ViewBindings.findChildViewById(rootView, id);
      if (validationTextFourth == null) {
        break missingId;
      }

      id = R.id.checkbox_row;
      CheckboxRow checkboxRow = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRow == null) {
        break missingId;
      }

      // The cast runs only after all lookups have passed. A root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      return new IncludeSignUpFormBinding((LinearLayout) rootView, inputLayout, datePicker,
          validationText, inputText, inputLayoutSecond, inputLayoutThird, inputTextSecond,
          inputLayoutFourth, validationTextSecond, expandableRights, inputTextThird,
          validationTextThird, inputTextFourth, inputLayoutFifth, inputLayoutSixth,
          inputLayoutSeventh, titleText, prefixedButton, specialButton, validationTextFourth,
          checkboxRow);
    }
    // getResourceName turns the numeric ID into a readable name, so a missing date picker is
    // reported as pl.normerix.app:id/date_picker.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate have no checked
    // exception to declare.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
