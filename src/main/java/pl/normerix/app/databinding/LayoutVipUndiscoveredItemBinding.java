/*
 * Binds the layout_vip_undiscovered_item layout, a FrameLayout root with one label TextView.
 * inflate builds the tree and bind finds the label, throwing with its resource name if it is
 * absent.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.normerix.app.R;

/** Holds the views of R.layout.layout_vip_undiscovered_item. */
public final class LayoutVipUndiscoveredItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.TextView label;

  private LayoutVipUndiscoveredItemBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipUndiscoveredItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipUndiscoveredItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the inflater does not attach. The addView below does it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip_undiscovered_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipUndiscoveredItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      android.widget.TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for any other root class, even
      // when the label exists.
      return new LayoutVipUndiscoveredItemBinding((android.widget.FrameLayout) rootView, label);
    }
    // Only reachable after the label lookup fails, so the message always names R.id.label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
