/*
 * Binds the cell_list_special layout, which holds a custom IconBanner and RightAction alongside an
 * end icon and two texts. inflate builds the tree without attaching it, optionally adds it to the
 * parent, and hands it to bind. bind checks five children in a fixed order and throws on the first
 * one that is absent, so none of the looked-up fields of a returned binding is null. The private
 * constructor leaves inflate and bind as the only entry points.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.banners.IconBanner;
import pl.normerix.app.presentation.common.components.elements.RightAction;

public final class CellListSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconBanner banner;

  @NonNull
  public final ConstraintLayout cellListSpecial;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final RightAction rightActionElement;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private CellListSpecialBinding(@NonNull ConstraintLayout rootView, @NonNull IconBanner banner,
      @NonNull ConstraintLayout cellListSpecial, @NonNull ImageView endIcon, @NonNull RightAction rightActionElement,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.cellListSpecial = cellListSpecial;
    this.endIcon = endIcon;
    this.rightActionElement = rightActionElement;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellListSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellListSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params, and addView does the attaching. So
    // attachToParent true with a null parent throws NullPointerException.
    View cellListSpecial = inflater.inflate(R.layout.cell_list_special, parent, false);
    if (attachToParent) {
      parent.addView(cellListSpecial);
    }
    return bind(cellListSpecial);
  }

  @NonNull
  public static CellListSpecialBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    missingId: {
      // The banner lookup runs before the cellListSpecial cast. So a missing banner is reported as a missing
      // view even when the cellListSpecial is the wrong type.
      id = 2131296467;
      // findChildViewById is generic, so the type check happens at this assignment. A view with
      // this id that is not an IconBanner throws ClassCastException instead of reaching the
      // missing-view message.
      IconBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // cellListSpecial and rootView are one view; getRoot and the cellListSpecial field return the same object.
      ConstraintLayout cellListSpecial = (ConstraintLayout) rootView;

      id = 2131297001;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = 2131298068;
      RightAction rightActionElement = ViewBindings.findChildViewById(rootView, id);
      if (rightActionElement == null) {
        break missingId;
      }

      id = 2131298349;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131298431;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so it cannot fail once control gets
      // here.
      return new CellListSpecialBinding((ConstraintLayout) rootView, banner, cellListSpecial, endIcon, rightActionElement,
          title, subtitle);
    }
    // id still holds the last id tried. A missing title, for example, leaves 2131298349, and that
    // resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
