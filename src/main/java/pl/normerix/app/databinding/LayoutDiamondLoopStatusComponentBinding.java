/*
 * Wraps a layout that is inflated straight into a caller's container and holds typed references to
 * its five named children. inflate adds the layout's views to parent and then calls bind on
 * parent, so the parent itself becomes the binding's root. bind looks up each child by id in a
 * fixed order and stops at the first one absent, throwing a NullPointerException that names that
 * resource.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDiamondLoopStatusComponentBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the views were bound in, not a
   * view of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView singleTextFlow;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Flow textFlow;

  @NonNull
  public final TextView label;

  private LayoutDiamondLoopStatusComponentBinding(@NonNull View rootView, @NonNull ImageView chevron,
      @NonNull TextView singleTextFlow, @NonNull TextView subtitle, @NonNull Flow textFlow,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.singleTextFlow = singleTextFlow;
    this.subtitle = subtitle;
    this.textFlow = textFlow;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiamondLoopStatusComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required because the views are attached into it and it is then used as the root,
    // so a null parent fails here with the message "parent" rather than later.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is ignored because bind
    // searches parent directly.
    inflater.inflate(2131493269, parent);
    return LayoutDiamondLoopStatusComponentBinding.bind(parent);
  }

  @NonNull
  public static LayoutDiamondLoopStatusComponentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = 2131296721;
      ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = 2131298276;
      TextView singleTextFlow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singleTextFlow == null) {
        break missingId;
      }

      id = 2131298351;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131298413;
      Flow textFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (textFlow == null) {
        break missingId;
      }

      id = 2131298435;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new LayoutDiamondLoopStatusComponentBinding(rootView, chevron, singleTextFlow, subtitle, textFlow,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
