/*
 * Binds the sheet_reset_password layout, whose CoordinatorLayout root holds a password InputLayout
 * and a ButtonWidePrimary submit button. inflate produces the tree and calls bind, which checks
 * password_input first and submit_button second. It then builds the binding with the root exposed
 * twice: privately for getRoot and publicly as the container field.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.input.InputLayout;

public final class SheetResetPasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final InputLayout passwordInput;

  @NonNull
  public final ButtonWidePrimary submitButton;

  private SheetResetPasswordBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final CoordinatorLayout container, @NonNull final InputLayout passwordInput,
      @NonNull final ButtonWidePrimary submitButton) {
    this.rootView = rootView;
    this.container = container;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetResetPasswordBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetResetPasswordBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the branch below, which
    // needs parent to be non-null.
    final View root = inflater.inflate(R.layout.sheet_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetResetPasswordBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // id is overwritten before each lookup so that, on failure, it names the view just searched.
      // With both views absent, the message names password_input.
      id = R.id.password_input;
      final InputLayout passwordInput = (InputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      final ButtonWidePrimary submitButton = (ButtonWidePrimary) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself, so this step cannot report a
      // missing view.
      final CoordinatorLayout container = (CoordinatorLayout) rootView;

      return new SheetResetPasswordBinding((CoordinatorLayout) rootView, container, passwordInput,
          submitButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
