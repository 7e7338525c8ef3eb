/*
 * Binds a LinearLayout-rooted counter layout holding one TextView. inflate builds the root
 * detached, attaches it only on request, and calls bind, which exposes the root both as getRoot()
 * and as container and looks up the counter by id.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLoyaltyDiamondCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView counter;

  private LayoutLoyaltyDiamondCounterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView counter) {
    this.rootView = rootView;
    this.container = container;
    this.counter = counter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyDiamondCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoyaltyDiamondCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only lends layout params; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(2131493279, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoyaltyDiamondCounterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // container is the root itself, cast before any id is set; no break precedes the first id
      // assignment, so id is always set when the error path runs. A non-LinearLayout root throws
      // ClassCastException here, before the counter lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131296926;
      TextView counter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      // The root is cast again here, so container and getRoot() hold the same view.
      return new LayoutLoyaltyDiamondCounterBinding((LinearLayout) rootView, container, counter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
