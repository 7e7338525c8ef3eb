/*
 * Binds the site offline layout: a title, a message and a retry button inside a LinearLayout root.
 * inflate creates the layout, attaches it to the parent only on request, and always ends in bind.
 * bind finds the three views in order and builds the binding only when all of them exist.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/** Holds the views of R.layout.activity_site_offline. */
public final class ActivitySiteOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView offlineTitle;

  @NonNull
  public final TextView offlineMessage;

  @NonNull
  public final MaterialButton retryButton;

  /**
   * Private. Instances exist only after bind has found every view.
   */
  private ActivitySiteOfflineBinding(@NonNull LinearLayout rootView, @NonNull TextView offlineTitle, @NonNull TextView offlineMessage, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.offlineTitle = offlineTitle;
    this.offlineMessage = offlineMessage;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySiteOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySiteOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. A true attachToParent adds the root
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_site_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySiteOfflineBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the failure report names the exact view missing.
    int id;
    // Each lookup that fails breaks out here, skipping the return.
    missingId: {
      id = R.id.offlineTitle;
      TextView offlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (offlineTitle == null) {
        break missingId;
      }

      id = R.id.offlineMessage;
      TextView offlineMessage = ViewBindings.findChildViewById(rootView, id);
      if (offlineMessage == null) {
        break missingId;
      }

      id = R.id.retryButton;
      // Looked up as a MaterialButton. A view of another type under this id would make the
      // assignment fail with a cast error.
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The given root is cast to LinearLayout, so binding another kind of root view throws.
      return new ActivitySiteOfflineBinding((LinearLayout) rootView, offlineTitle, offlineMessage, retryButton);
    }
    // Reached only when a lookup failed. The thrown message carries the view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
