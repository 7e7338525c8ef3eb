/*
 * Binds a CoordinatorLayout-rooted layout to five required children: a checkbox row, a
 * LinearLayout container, an ExpandableRights view, a text-link button and a wide button. bind
 * looks them up in a fixed order and returns a binding only if all five exist; the first missing
 * one ends the search with an exception carrying its resource name. The inflate overloads create
 * the tree and pass it to bind.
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

import pl.normerix.app.presentation.common.components.CheckboxRow;
import pl.normerix.app.presentation.common.components.buttons.ButtonTextlink;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSpecial;
import pl.normerix.app.presentation.common.components.snowflakes.ExpandableRights;

public final class FragmentRequiredConsentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckboxRow checkbox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ExpandableRights rightsDetails;

  @NonNull
  public final ButtonTextlink rulesButton;

  @NonNull
  public final ButtonWideSpecial submitButton;

  /**
   * Positions here differ from the lookup order in bind, where submitButton comes first and
   * checkbox last, so the constructor call must be kept aligned with this list.
   */
  private FragmentRequiredConsentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CheckboxRow checkbox, @NonNull LinearLayout container,
      @NonNull ExpandableRights rightsDetails, @NonNull ButtonTextlink rulesButton,
      @NonNull ButtonWideSpecial submitButton) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.container = container;
    this.rightsDetails = rightsDetails;
    this.rulesButton = rulesButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequiredConsentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequiredConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root rather than the parent;
    // attaching is done by addView, which requires a non-null parent.
    View root = inflater.inflate(2131493062, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequiredConsentsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // submitButton is checked first: if it and checkbox are both missing, the message names the
      // submitButton ID and the remaining lookups never run.
      id = 2131296443;
      ButtonWideSpecial submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131296532;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297364;
      ExpandableRights rightsDetails = ViewBindings.findChildViewById(rootView, id);
      if (rightsDetails == null) {
        break missingId;
      }

      id = 2131298264;
      ButtonTextlink rulesButton = ViewBindings.findChildViewById(rootView, id);
      if (rulesButton == null) {
        break missingId;
      }

      id = 2131298390;
      CheckboxRow checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // All five views exist at this point; the root must be a CoordinatorLayout or the cast
      // throws ClassCastException.
      return new FragmentRequiredConsentsBinding((CoordinatorLayout) rootView, checkbox, container,
          rightsDetails, rulesButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
