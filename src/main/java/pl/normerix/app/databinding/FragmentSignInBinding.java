/*
 * Binds the sign-in layout. inflate loads R.layout.fragment_sign_in and passes its root to bind,
 * which finds two text-link buttons, a title, two InputLayout fields, a logo image, a
 * TextInputEditText, a wide submit button and a Space, casting each one to its class. Every view
 * is looked up directly under the root by its own id, and none comes through a nested binding. A
 * missing id stops bind with a NullPointerException naming it, and no binding is created.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonTextlink;
import pl.normerix.app.presentation.common.components.buttons.ButtonTextlinkPrefixed;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSpecial;
import pl.normerix.app.presentation.common.components.input.InputLayout;

/**
 * The constructor is private, so instances are built only by bind.
 */
@SuppressWarnings("unused")
public final class FragmentSignInBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; a layout with another root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ButtonTextlinkPrefixed prefixedLinkButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ButtonTextlink linkButton;

  @NonNull
  public final InputLayout emailInput;

  @NonNull
  public final ImageView logoImage;

  /**
   * Found by its own id under the root, apart from the emailInput and passwordInput layouts, so
   * which edit text it is depends on where the layout gives it R.id.input_edit_text.
   */
  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final InputLayout passwordInput;

  @NonNull
  public final ButtonWideSpecial submitButton;

  /**
   * A Space is still a View with an id, so it is required like the others and a missing spacer
   * fails bind too.
   */
  @NonNull
  public final Space spacer;

  private FragmentSignInBinding(@NonNull LinearLayout root,
      @NonNull ButtonTextlinkPrefixed prefixedLinkButton, @NonNull TextView titleText,
      @NonNull ButtonTextlink linkButton, @NonNull InputLayout emailInput,
      @NonNull ImageView logoImage, @NonNull TextInputEditText inputEditText,
      @NonNull InputLayout passwordInput, @NonNull ButtonWideSpecial submitButton,
      @NonNull Space spacer) {
    this.root = root;
    this.prefixedLinkButton = prefixedLinkButton;
    this.titleText = titleText;
    this.linkButton = linkButton;
    this.emailInput = emailInput;
    this.logoImage = logoImage;
    this.inputEditText = inputEditText;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved into LayoutParams until a
    // caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind needs; addView
    // attaches it afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      View prefixedLinkButton;
      id = R.id.prefixed_link_button;
      prefixedLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (prefixedLinkButton == null) {
        break missingId;
      }
      // If the view under this id is of another class, the cast throws a ClassCastException rather
      // than the missing-view error.
      ButtonTextlinkPrefixed binding_prefixedLinkButton = (ButtonTextlinkPrefixed) prefixedLinkButton;

      View titleText;
      id = R.id.title_text;
      titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      TextView binding_titleText = (TextView) titleText;

      View linkButton;
      id = R.id.link_button;
      linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }
      ButtonTextlink binding_linkButton = (ButtonTextlink) linkButton;

      View emailInput;
      id = R.id.email_input;
      emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      // emailInput and passwordInput share the InputLayout class but are told apart only by their
      // ids.
      InputLayout binding_emailInput = (InputLayout) emailInput;

      View logoImage;
      id = R.id.logo_image;
      logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }
      ImageView binding_logoImage = (ImageView) logoImage;

      View inputEditText;
      id = R.id.input_edit_text;
      inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }
      TextInputEditText binding_inputEditText = (TextInputEditText) inputEditText;

      View passwordInput;
      id = R.id.password_input;
      passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      InputLayout binding_passwordInput = (InputLayout) passwordInput;

      View submitButton;
      id = R.id.submit_button;
      submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      ButtonWideSpecial binding_submitButton = (ButtonWideSpecial) submitButton;

      View spacer;
      id = R.id.spacer;
      spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }
      Space binding_spacer = (Space) spacer;

      // Reached only when all nine lookups have passed, so no field of a returned binding is null.
      return new FragmentSignInBinding((LinearLayout) rootView, binding_prefixedLinkButton,
          binding_titleText, binding_linkButton, binding_emailInput, binding_logoImage,
          binding_inputEditText, binding_passwordInput, binding_submitButton, binding_spacer);
    }
    // Example: if R.id.logo_image is absent, the first four lookups succeed, the fifth check
    // breaks out with id set to R.id.logo_image, and the exception text is the fixed prefix plus
    // that id's full resource name. The edit text, password, submit and spacer lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
