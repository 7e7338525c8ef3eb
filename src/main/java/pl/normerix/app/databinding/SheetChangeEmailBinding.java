/*
 * Binds an inflated layout whose CoordinatorLayout root holds two InputLayouts, two
 * ButtonWidePrimary buttons and two LinearLayout containers. The inflate overloads create the view
 * from R.layout.sheet_change_email and forward it to bind. bind looks the six children up by id
 * one after another and casts the root. It then calls the private constructor with all seven
 * views. If any lookup returns null, bind throws a NullPointerException with that child's resource
 * name, and no holder is created.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.input.InputLayout;

public final class SheetChangeEmailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonWidePrimary actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final InputLayout firstInput;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  @NonNull
  public final InputLayout secondInput;

  /**
   * The parameter order differs from the field order. Because actionButton and primaryButton share
   * a type, as do firstInput and secondInput, swapping two arguments would still compile but would
   * wire the wrong views.
   */
  private SheetChangeEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonWidePrimary actionButton, @NonNull LinearLayout contentLayout,
      @NonNull InputLayout firstInput, @NonNull ButtonWidePrimary primaryButton,
      @NonNull InputLayout secondInput, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.firstInput = firstInput;
    this.primaryButton = primaryButton;
    this.secondInput = secondInput;
    this.coordinatorLayout = coordinatorLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params suited to
    // it while leaving the view detached until the next step.
    View root = inflater.inflate(R.layout.sheet_change_email, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetChangeEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131296650;
      // findChildViewById is generic; a view of a different class under this id throws
      // ClassCastException here.
      ButtonWidePrimary actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296651;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296974;
      InputLayout firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131297601;
      ButtonWidePrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131297708;
      InputLayout secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      // The root cast happens before footerLayout is looked up, so a wrong root type surfaces
      // before a missing footer would.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // This is the last lookup. If only footerLayout is absent, the message names this id after
      // all earlier checks have passed.
      id = 2131298352;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new SheetChangeEmailBinding((CoordinatorLayout) rootView, actionButton, contentLayout,
          firstInput, primaryButton, secondInput, coordinatorLayout, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
