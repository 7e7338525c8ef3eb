/*
 * Binds an inflated layout whose CoordinatorLayout root holds an InputLayout, two
 * ButtonWidePrimary buttons and two LinearLayout containers. The inflate overloads create the view
 * from R.layout.sheet_change_phone and pass it to bind. bind finds the five children by id in
 * turn, casts the root, and builds the holder. If a child is absent, bind throws a
 * NullPointerException naming the first missing one.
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

public final class SheetChangePhoneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonWidePrimary actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final InputLayout inputLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  /**
   * The parameter order differs from the field order. primaryButton and actionButton share a type,
   * so exchanging them here or at the call in bind would compile but swap the two buttons.
   */
  private SheetChangePhoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ButtonWidePrimary primaryButton,
      @NonNull ButtonWidePrimary actionButton, @NonNull InputLayout inputLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.inputLayout = inputLayout;
    this.footerLayout = footerLayout;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root params that fit that parent
    // without adding it. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetChangePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is set before its lookup, so that after a break the id names the view that was not
      // found.
      id = 2131296654;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296810;
      ButtonWidePrimary actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131297601;
      ButtonWidePrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131297881;
      InputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // This throws ClassCastException before footerLayout is checked if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = 2131298352;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the order of the lookups
      // above.
      return new SheetChangePhoneBinding((CoordinatorLayout) rootView, contentLayout, primaryButton,
          actionButton, inputLayout, coordinatorLayout, footerLayout);
    }
    // This is reached only via a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
