/*
 * Binds the sign-up phone confirmation layout: a LinearLayout root holding text views, text-link
 * buttons, a submit button, two input layouts and an included card-number layout. Both inflate
 * overloads end in bind, which walks eight ids in a fixed order. It keeps the id being checked in
 * a local, so the failure path can report that id. The included layout is found as a plain View
 * and wrapped by IncludeCardNumberBinding.bind, so its children are reached through the nested
 * binding field.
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

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.presentation.common.components.buttons.ButtonTextlink;
import pl.normerix.app.presentation.common.components.input.InputLayout;

public final class FragmentSignUpConfirmPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonTextlink textlinkButton;

  /**
   * This field is a nested binding for the included layout, not a view; the included children are
   * reached through that binding's own fields.
   */
  @NonNull
  public final IncludeCardNumberBinding cardNumberInclude;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final ButtonTextlink resendButton;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final InputLayout phoneInput;

  @NonNull
  public final InputLayout codeInput;

  private FragmentSignUpConfirmPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonTextlink textlinkButton, @NonNull IncludeCardNumberBinding cardNumberInclude,
      @NonNull TextView firstTextView, @NonNull ButtonTextlink resendButton,
      @NonNull MaterialButton submitButton, @NonNull TextView messageText,
      @NonNull InputLayout phoneInput, @NonNull InputLayout codeInput) {
    this.rootView = rootView;
    this.textlinkButton = textlinkButton;
    this.cardNumberInclude = cardNumberInclude;
    this.firstTextView = firstTextView;
    this.resendButton = resendButton;
    this.submitButton = submitButton;
    this.messageText = messageText;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done by addView below so that root is
    // the layout's own root, which bind needs. A true attachToParent with a null parent fails on
    // addView.
    View root = inflater.inflate(2131493079, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpConfirmPhoneBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      // Ids are checked top to bottom, so when several views are missing only the first one in
      // this order is reported.
      id = 2131296330;
      ButtonTextlink textlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (textlinkButton == null) {
        break missingId;
      }

      id = 2131296599;
      // Looked up as a plain View because only the include's root is needed to build the nested
      // binding.
      View cardNumberInclude = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInclude == null) {
        break missingId;
      }
      IncludeCardNumberBinding binding_cardNumberInclude = IncludeCardNumberBinding.bind(cardNumberInclude);

      id = 2131296893;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131297135;
      ButtonTextlink resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // The same id number serves as the primary button in the card and success bindings; here it
      // is typed as MaterialButton.
      id = 2131297565;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131297574;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131297882;
      InputLayout phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // phoneInput and codeInput share one type and have adjacent ids, so exchanging the two ids
      // would still compile but bind each field to the other input.
      id = 2131297883;
      InputLayout codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentSignUpConfirmPhoneBinding((LinearLayout) rootView, textlinkButton,
          binding_cardNumberInclude, firstTextView, resendButton, submitButton, messageText,
          phoneInput, codeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
