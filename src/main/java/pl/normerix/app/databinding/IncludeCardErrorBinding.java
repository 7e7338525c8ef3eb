/*
 * Binds the include_card_error layout, a LinearLayout root holding a MaterialButton and an image.
 * bind treats the root itself as the content layout, then looks up the button and the image by id,
 * throwing with the first id not found. Both inflate overloads end in bind.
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

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.R;

public final class IncludeCardErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, not a separate child, so it and getRoot return one view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final ImageView imageView;

  private IncludeCardErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull MaterialButton materialButton,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.materialButton = materialButton;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCardErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCardErrorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean z) {
    // When z is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.include_card_error, parent, false);
    if (z) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCardErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root before any lookup means a root of another type fails with
      // ClassCastException before a single id is checked.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.materialButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      // The image field is filled from cardErrorImageView, an id that differs from the field name.
      id = R.id.cardErrorImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new IncludeCardErrorBinding((LinearLayout) rootView, linearLayout, materialButton,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
