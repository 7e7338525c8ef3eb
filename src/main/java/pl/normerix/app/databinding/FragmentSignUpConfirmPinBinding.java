/*
 * Binds the sign-up PIN confirmation layout: a LinearLayout root with a header view, a PIN input
 * view, an actions view and two buttons. The inflate overloads inflate the layout and pass its
 * root to bind, which checks five ids in order. It returns a binding only when every lookup
 * succeeded. A missing view ends the labeled block early, and bind throws a NullPointerException
 * naming the id it stopped on, so a half-filled binding is never returned.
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

import pl.normerix.app.presentation.auth.signUp.confirm.pin.view.SignUpConfirmPinActionsView;
import pl.normerix.app.presentation.auth.signUp.confirm.pin.view.SignUpConfirmPinHeaderView;
import pl.normerix.app.presentation.common.components.buttons.ButtonTextlink;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.views.PinInputView;

public final class FragmentSignUpConfirmPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SignUpConfirmPinActionsView actionsView;

  @NonNull
  public final ButtonTextlink textlinkButton;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  @NonNull
  public final SignUpConfirmPinHeaderView headerView;

  @NonNull
  public final PinInputView pinInputView;

  /**
   * Only reachable from bind, where each argument has already been checked for null.
   */
  private FragmentSignUpConfirmPinBinding(@NonNull LinearLayout rootView,
      @NonNull SignUpConfirmPinActionsView actionsView,
      @NonNull ButtonTextlink textlinkButton, @NonNull ButtonWidePrimary primaryButton,
      @NonNull SignUpConfirmPinHeaderView headerView, @NonNull PinInputView pinInputView) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.textlinkButton = textlinkButton;
    this.primaryButton = primaryButton;
    this.headerView = headerView;
    this.pinInputView = pinInputView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpConfirmPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpConfirmPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps root pointing at the layout root rather than at
    // the parent that LayoutInflater would otherwise return.
    View root = inflater.inflate(2131493080, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpConfirmPinBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that was not
      // found.
      id = 2131296376;
      SignUpConfirmPinActionsView actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      id = 2131296793;
      ButtonTextlink textlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (textlinkButton == null) {
        break missingId;
      }

      id = 2131296810;
      ButtonWidePrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131297130;
      SignUpConfirmPinHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = 2131297890;
      PinInputView pinInputView = ViewBindings.findChildViewById(rootView, id);
      if (pinInputView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentSignUpConfirmPinBinding((LinearLayout) rootView, actionsView,
          textlinkButton, primaryButton, headerView, pinInputView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
