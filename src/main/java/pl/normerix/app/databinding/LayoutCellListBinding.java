/*
 * Binds a ConstraintLayout root holding two TextViews, two ImageViews and two LinearLayouts, and
 * also exposes the root itself as the container field. inflate creates the view from its layout
 * resource and passes it to bind, which can also wrap an existing view. bind searches the children
 * in turn, stops at the first missing one, and only then builds the binding through the private
 * constructor.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCellListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView headerText;

  /**
   * Parameters follow lookup order in bind, not field order. startIcon/endIcon and
   * linearLayout/footerLayout share types, so swapping them compiles but binds the wrong views.
   */
  private LayoutCellListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText,
      @NonNull ConstraintLayout container, @NonNull ImageView startIcon,
      @NonNull LinearLayout linearLayout, @NonNull TextView bodyText,
      @NonNull ImageView endIcon, @NonNull LinearLayout footerLayout) {
    // Assignments run in a different order from both the parameters and the field declarations.
    // The order has no effect, because each field is assigned exactly once from its own parameter.
    this.rootView = rootView;
    this.headerText = headerText;
    this.container = container;
    this.endIcon = endIcon;
    this.bodyText = bodyText;
    this.footerLayout = footerLayout;
    this.startIcon = startIcon;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCellListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCellListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while attachToRoot stays false. addView then
    // attaches the view when requested, so a null parent is accepted only when attachToParent is
    // false.
    View root = inflater.inflate(2131493256, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCellListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296509;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up, so container and rootView are
      // the same object. A root of another type throws ClassCastException here, after headerText
      // is found but before the remaining lookups.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131297001;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = 2131297002;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297127;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131298322;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = 2131298426;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Reached only when all six child lookups succeed. The root is cast again for the rootView
      // parameter.
      return new LayoutCellListBinding((ConstraintLayout) rootView, headerText, container, startIcon,
          linearLayout, bodyText, endIcon, footerLayout);
    }
    // The id left by the failing lookup is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
