/*
 * Puts the item_category_refinement_value layout's views straight into a caller-supplied parent
 * and binds four of them: a CheckboxRow, a LinearLayout, an ImageView and a ButtonTextlink. The
 * root of the binding is the parent given to inflate, so getRoot returns that container and no
 * overload works without a parent. bind looks up the children under rootView in a fixed order and
 * throws a NullPointerException naming the first missing id.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.CheckboxRow;
import pl.normerix.app.presentation.common.components.buttons.ButtonTextlink;

public final class ItemCategoryRefinementValueBinding implements ViewBinding {
  /**
   * The view whose subtree holds the four children; when built by inflate it is the caller's
   * parent, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckboxRow checkboxRow;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ButtonTextlink link;

  private ItemCategoryRefinementValueBinding(@NonNull View rootView,
      @NonNull CheckboxRow checkboxRow, @NonNull LinearLayout layout, @NonNull ImageView image,
      @NonNull ButtonTextlink link) {
    this.rootView = rootView;
    this.checkboxRow = checkboxRow;
    this.layout = layout;
    this.image = image;
    this.link = link;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryRefinementValueBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so the check fails early with the parameter
    // name instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so parent itself is the view
    // bind searches and becomes the root.
    inflater.inflate(R.layout.item_category_refinement_value, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemCategoryRefinementValueBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.checkboxRow;
      CheckboxRow checkboxRow = (CheckboxRow) ViewBindings.findChildViewById(rootView, id);
      if (checkboxRow == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The image field is filled from the view with id icon, so a layout change must keep that
      // id.
      id = R.id.icon;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.link;
      ButtonTextlink link = (ButtonTextlink) ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      return new ItemCategoryRefinementValueBinding(rootView, checkboxRow, layout, image, link);
    }
    // Lookups run checkboxRow, layout, icon, link; if the first two exist but icon does not, id is
    // R.id.icon and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
