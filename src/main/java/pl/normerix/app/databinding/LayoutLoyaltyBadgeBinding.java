/*
 * Binds a layout that inflate attaches straight into the caller's parent, which then becomes the
 * binding's root. bind finds a ConstraintLayout, a Flow helper, an icon and a label by id, in that
 * order, and throws a NullPointerException naming the first one missing.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLoyaltyBadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A child found by id, not the root; the root is the parent handed to bind.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private LayoutLoyaltyBadgeBinding(@NonNull View rootView, @NonNull ConstraintLayout layout,
      @NonNull Flow flow, @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.layout = layout;
    this.flow = flow;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front because the views are attached into parent and bind then searches
    // it as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value of this attaching inflate is dropped; bind reads the children from parent.
    inflater.inflate(2131493277, parent);
    return LayoutLoyaltyBadgeBinding.bind(parent);
  }

  @NonNull
  public static LayoutLoyaltyBadgeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = 2131296794;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131296916;
      // The cast to Flow throws ClassCastException if another view type carries this id; that is
      // not reported through the missing-view message.
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = 2131296917;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296920;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new LayoutLoyaltyBadgeBinding(rootView, layout, flow, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
