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

/**
 * Typed handle over one cell_list_special layout. All five children are required, and no field
 * changes after bind.
 */
public final class CellListSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconBanner banner;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final RightAction action;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  private CellListSpecialBinding(@NonNull ConstraintLayout rootView, @NonNull IconBanner banner,
      @NonNull ConstraintLayout root, @NonNull ImageView imageOne, @NonNull RightAction action,
      @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.banner = banner;
    this.root = root;
    this.imageOne = imageOne;
    this.action = action;
    this.textOne = textOne;
    this.textTwo = textTwo;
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

  /**
   * The inflater only borrows parent for layout params; addView does the attaching. A null parent
   * with attachToParent true fails at addView.
   */
  @NonNull
  public static CellListSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_list_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellListSpecialBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    missingId: {
      // The banner lookup runs before the root cast. So a missing banner is reported as a missing
      // view even when the root is the wrong type.
      id = 2131296467;
      IconBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // root and rootView are one view; getRoot and the root field return the same object.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = 2131297001;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131298068;
      RightAction action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = 2131298349;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131298431;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      return new CellListSpecialBinding((ConstraintLayout) rootView, banner, root, imageOne, action,
          textOne, textTwo);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources do not know. That
    // exception then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
