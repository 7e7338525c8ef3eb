/*
 * Wraps an inflated layout whose CoordinatorLayout root must contain two MaterialButtons and one
 * ImageView, and exposes them as non-null fields. Either inflate overload creates the view from
 * R.layout.sheet_cart_notification_permission_blocked and passes it to bind. bind looks each child
 * up by id in a fixed order and stops at the first one that is absent. It then turns that id into
 * a resource name for a NullPointerException. Instances come only from bind, because the
 * constructor is private.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.R;

public final class SheetCartNotificationPermissionBlockedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton button;

  /**
   * This is the same object as rootView, reached by a second name.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private SheetCartNotificationPermissionBlockedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ImageView imageView,
      @NonNull MaterialButton button, @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.button = button;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCartNotificationPermissionBlockedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCartNotificationPermissionBlockedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_cart_notification_permission_blocked, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCartNotificationPermissionBlockedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131297106;
      // findChildViewById is generic, so a view of another class stored under this id fails with
      // ClassCastException at this assignment rather than returning null.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The checks run in sequence. If both actionButton and imageView were absent, the message
      // would name only actionButton's id, because the first break ends the block.
      id = 2131297158;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298041;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      return new SheetCartNotificationPermissionBlockedBinding((CoordinatorLayout) rootView,
          actionButton, imageView, button, coordinatorLayout);
    }
    // getResourceName gives the package:type/entry form of the id, which is more useful in a crash
    // log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
