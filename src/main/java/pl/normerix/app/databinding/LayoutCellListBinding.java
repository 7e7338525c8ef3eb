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

/**
 * Binding for a ConstraintLayout row. container is the root itself, so container and getRoot()
 * return the same object.
 */
public final class LayoutCellListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Parameters follow lookup order in bind, not field order. imageView/arrowImage and
   * linearLayout/footerLayout share types, so swapping them compiles but binds the wrong views.
   */
  private LayoutCellListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull TextView detailView,
      @NonNull ImageView arrowImage, @NonNull LinearLayout footerLayout) {
    // Fields are assigned by name, so their declaration order does not matter.
    this.rootView = rootView;
    this.titleView = titleView;
    this.container = container;
    this.arrowImage = arrowImage;
    this.detailView = detailView;
    this.footerLayout = footerLayout;
    this.imageView = imageView;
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
    // parent supplies layout params only. attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(2131493256, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCellListBinding bind(@NonNull View rootView) {
    int id;
    // The first child not found ends the block, and id then names it in the exception.
    missingId: {
      id = 2131296509;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A non-ConstraintLayout root throws
      // ClassCastException before any later missing child is reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131297001;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297002;
      // The typed assignment checks the class, so a non-LinearLayout under this id throws
      // ClassCastException.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297127;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = 2131298322;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131298426;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new LayoutCellListBinding((ConstraintLayout) rootView, titleView, container, imageView,
          linearLayout, detailView, arrowImage, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
