/*
 * Binds a row layout with a ConstraintLayout root, four TextView children and a MaterialButton
 * action. Both inflate overloads reach bind. bind finds each child by id and throws a
 * NullPointerException naming the first id absent. Several fields are filled from ids that do not
 * match their names, so the mapping in bind is the reference for which view each field holds.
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

import pl.normerix.app.R;

public final class LayoutRightActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton rightActionButton;

  /**
   * Filled from detail_text in bind, not from an id named after this field.
   */
  @NonNull
  public final TextView titleTop;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from trailing_text in bind; subtitle above comes from subtitle_text.
   */
  @NonNull
  public final TextView titleBottom;

  private LayoutRightActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton rightActionButton, @NonNull TextView titleTop,
      @NonNull TextView subtitle, @NonNull TextView titleText, @NonNull TextView titleBottom) {
    this.rootView = rootView;
    this.rightActionButton = rightActionButton;
    this.titleTop = titleTop;
    this.subtitle = subtitle;
    this.titleText = titleText;
    this.titleBottom = titleBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRightActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. attachToParent true requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.layout_right_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRightActionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order is subtitle, button, title, detail, trailing. For example, with
      // subtitle_text present and action_button missing, the message names action_button.
      id = R.id.subtitle_text;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton rightActionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (rightActionButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView titleTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.trailing_text;
      TextView titleBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleBottom == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Arguments follow constructor order, where titleTop
      // precedes subtitle, unlike the lookup order.
      return new LayoutRightActionBinding((ConstraintLayout) rootView, rightActionButton, titleTop,
          subtitle, titleText, titleBottom);
    }
    // The message is built from the id left by the break, giving that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutRightActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }
}
