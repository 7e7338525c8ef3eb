/*
 * Binds a CoordinatorLayout-rooted sheet with a title, an action button, a progress bar and a
 * message text, and also exposes the root as a field. inflate delegates to bind. bind resolves the
 * children in order, casts the root partway through, and throws a NullPointerException naming the
 * first missing id.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SheetMarketplaceSupplierBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the same object as rootView, so this field and getRoot() reach the same view.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView messageView;

  private SheetMarketplaceSupplierBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView titleView, @NonNull MaterialButton actionButton,
      @NonNull ProgressBar progressBar, @NonNull CoordinatorLayout root,
      @NonNull TextView messageView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.root = root;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetMarketplaceSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMarketplaceSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the sheet's root, which bind expects. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(2131493494, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMarketplaceSupplierBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view.
    int id;
    missingId: {
      id = 2131296889;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297600;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131297978;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast sits between lookups but does not change id. If it fails, the error is a
      // ClassCastException rather than the missing-view exception, and the message view is never
      // looked up.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = 2131298431;
      TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new SheetMarketplaceSupplierBinding((CoordinatorLayout) rootView, titleView,
          actionButton, progressBar, root, messageView);
    }
    // Reached only through a break, so id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
