/*
 * Binds an inflated layout whose CoordinatorLayout root must hold an ImageView and two
 * MaterialButtons. The inflate overloads create the view from
 * R.layout.sheet_cart_notification_permission_request and forward it to bind. bind resolves each
 * child by id, casts the root, and builds the holder. When a required child is absent, it throws a
 * NullPointerException that carries the resource name of that child's id.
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

public final class SheetCartNotificationPermissionRequestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * This field is declared last, and the constructor receives it as its last argument, matching
   * the order in which bind looks it up.
   */
  @NonNull
  public final MaterialButton actionButton;

  private SheetCartNotificationPermissionRequestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imageView, @NonNull MaterialButton button,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.button = button;
    this.coordinatorLayout = coordinatorLayout;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCartNotificationPermissionRequestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root has no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCartNotificationPermissionRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing attachToRoot false lets the inflater make fitting layout
    // params; the view is added only when asked.
    View root = inflater.inflate(R.layout.sheet_cart_notification_permission_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCartNotificationPermissionRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // The root is cast before actionButton is looked up. If the root is not a CoordinatorLayout,
      // a ClassCastException is thrown first, even when actionButton is also missing.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // This is the last required child, so it must be found before the holder can be built.
      id = 2131298220;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new SheetCartNotificationPermissionRequestBinding((CoordinatorLayout) rootView,
          imageView, button, coordinatorLayout, actionButton);
    }
    // This is reached only through a break, and id then holds the first id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
