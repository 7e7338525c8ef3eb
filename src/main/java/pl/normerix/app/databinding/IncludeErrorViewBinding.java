/*
 * Binds include_error_view, a LinearLayout root holding an image. bind reuses the root as
 * contentLayout and looks up the image by id, throwing with the id if it is absent. Both inflate
 * overloads end in bind.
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

public final class IncludeErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root rather than a separate child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  private IncludeErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean z) {
    // When z is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.include_error_view, parent, false);
    if (z) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the lookup, so a root of another type throws ClassCastException before the
      // image id is checked.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // The image field is filled from errorImageView, an id that differs from the field name.
      id = R.id.errorImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new IncludeErrorViewBinding((LinearLayout) rootView, linearLayout, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
