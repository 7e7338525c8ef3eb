/*
 * Binds a view whose layout was inflated elsewhere, finding a ConstraintLayout, a Flow helper, an
 * ImageView and a TextView among its children and keeping typed references to them. Only bind is
 * offered, so callers supply the root. The root is kept as a plain View and is never cast, so any
 * view type is accepted as root.
 */
package pl.normerix.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutButtonNumberPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private LayoutButtonNumberPickerBinding(@NonNull View rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Flow flow,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.flow = flow;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonNumberPickerBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in the order constraintLayout, flow, imageView, textView. The first
    // null breaks out with id still set to that view's id, and the exception reports its resource
    // name.
    missingId: {
      id = 2131296794;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131296916;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = 2131296917;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296920;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, so every public field is non-null.
      return new LayoutButtonNumberPickerBinding(rootView, constraintLayout, flow, imageView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
