/*
 * Binds a ConstraintLayout root holding two buttons, three TextViews and a CheckboxRow. One button
 * is a plain MaterialButton, and the other must be the app's ButtonWidePrimary component. inflate
 * creates the root from the layout resource and passes it to bind, which finds each child in turn
 * and stops at the first missing one. The root is cast to ConstraintLayout only after every child
 * is found.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.components.CheckboxRow;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;

public final class LayoutCellMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, so any MaterialButton, or subclass of it, under this id is accepted.
   */
  @NonNull
  public final MaterialButton actionButtonLink;

  @NonNull
  public final CheckboxRow checkboxRow;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ButtonWidePrimary actionButtonWide;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Argument order matches bind: actionButtonLink, actionButtonWide, firstText, checkboxRow, secondText,
   * thirdText. The three TextViews can be swapped without a compile error.
   */
  private LayoutCellMapBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButtonLink,
      @NonNull ButtonWidePrimary actionButtonWide, @NonNull TextView firstText,
      @NonNull CheckboxRow checkboxRow, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.actionButtonLink = actionButtonLink;
    this.actionButtonWide = actionButtonWide;
    this.firstText = firstText;
    this.checkboxRow = checkboxRow;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCellMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCellMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, is used only to build layout params for the new root. The view is added by
    // hand when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(2131493257, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCellMapBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the id of the child that
    // was not found. Six ids are tried in order.
    missingId: {
      id = 2131296334;
      MaterialButton actionButtonLink = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLink == null) {
        break missingId;
      }

      id = 2131296335;
      // Assigning to ButtonWidePrimary checks the type, so a plain actionButtonLink under this id throws
      // ClassCastException, not the missing-view error.
      ButtonWidePrimary actionButtonWide = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonWide == null) {
        break missingId;
      }

      id = 2131296509;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131296709;
      CheckboxRow checkboxRow = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRow == null) {
        break missingId;
      }

      id = 2131297127;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131298346;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root cast runs only after all six children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LayoutCellMapBinding((ConstraintLayout) rootView, actionButtonLink, actionButtonWide, firstText,
          checkboxRow, secondText, thirdText);
    }
    // The id that failed lookup is converted to its resource name, so the exception states which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
