/*
 * Holds typed references to an icon, a divider and a label inside a layout that inflate attaches
 * directly into the caller's parent, which then serves as the root. bind finds the three children
 * by id and throws a NullPointerException naming the first id not found.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDiamondVipLargeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  private LayoutDiamondVipLargeBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull View divider, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.divider = divider;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiamondVipLargeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, since the views are added to it and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(2131493270, parent);
    return LayoutDiamondVipLargeBinding.bind(parent);
  }

  @NonNull
  public static LayoutDiamondVipLargeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = 2131296912;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296914;
      // Left as a plain View with no cast, so any view type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296922;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; otherwise control leaves the labeled block
      // with id set to the failing lookup.
      return new LayoutDiamondVipLargeBinding(rootView, icon, divider, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
