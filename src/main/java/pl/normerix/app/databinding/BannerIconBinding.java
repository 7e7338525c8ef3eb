/*
 * Binds the banner icon layout, which holds an icon, a label and a badge on a FrameLayout root.
 * bind finds the three views in that order and stops at the first one missing. inflate creates the
 * layout and passes the root to bind.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/** Holds the views of R.layout.banner_icon. */
public final class BannerIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Typed as a plain View, so any kind of view under this id binds.
   */
  @NonNull
  public final View badge;

  /**
   * Private, so a binding holds only views that bind actually found.
   */
  private BannerIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon, @NonNull TextView label, @NonNull View badge) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.badge = badge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so bind receives the layout's own root. attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerIconBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the error message.
    int id;
    // A failed lookup breaks out of this block to the throw. Only a full set of views reaches the
    // return.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. Any other root type throws ClassCastException.
      return new BannerIconBinding((FrameLayout) rootView, icon, label, badge);
    }
    // Thrown as NullPointerException with the missing view's resource name, rather than returning
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
