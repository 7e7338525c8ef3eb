/*
 * Binds include_sheet_content_predefined: a NestedScrollView root holding a primary and a
 * secondary wide button, a header text, a body text, and a TextInputLayout together with a
 * TextInputEditText. Both inflate overloads go through bind. It looks up the six children in a
 * fixed order and stops at the first one missing, throwing a NullPointerException that names its
 * id. On success the root is cast to NestedScrollView and every reference is stored in a final
 * field.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSecondary;

public final class IncludeSheetContentPredefinedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  @NonNull
  public final ButtonWideSecondary secondaryButton;

  /**
   * Bound from R.id.title_text, so the field name and the id differ.
   */
  @NonNull
  public final TextView headerText;

  /**
   * This is looked up from the root by its own id, not through inputLayout, so it only has to sit
   * somewhere under the root with R.id.input_field.
   */
  @NonNull
  public final TextInputEditText inputField;

  /**
   * Bound from R.id.helper_text, so the field name and the id differ.
   */
  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * The constructor is private, so only bind creates instances, after each child has been found.
   */
  private IncludeSheetContentPredefinedBinding(@NonNull NestedScrollView rootView,
      @NonNull ButtonWidePrimary primaryButton, @NonNull ButtonWideSecondary secondaryButton,
      @NonNull TextView headerText, @NonNull TextInputEditText inputField,
      @NonNull TextView bodyText, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.headerText = headerText;
    this.inputField = inputField;
    this.bodyText = bodyText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSheetContentPredefinedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSheetContentPredefinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply the root's layout params, while attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.include_sheet_content_predefined, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSheetContentPredefinedBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    // The lookup order decides which id is reported when several are missing. For example, with
    // both buttons absent, the message names primary_button, because the first failing check
    // breaks out.
    missingId: {
      id = R.id.primary_button;
      ButtonWidePrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      ButtonWideSecondary secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.input_field;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.helper_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeed, and the cast throws
      // ClassCastException if the root is not a NestedScrollView.
      return new IncludeSheetContentPredefinedBinding((NestedScrollView) rootView, primaryButton,
          secondaryButton, headerText, inputField, bodyText, inputLayout);
    }
    // id still holds the id of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
