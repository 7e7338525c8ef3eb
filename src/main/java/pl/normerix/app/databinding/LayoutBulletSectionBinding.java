/*
 * Binds the layout_bullet_section view tree: a LinearLayout root with a nested LinearLayout, a
 * TextView and a MaterialButton, each required. The inflate overloads create the tree and delegate
 * to bind, which resolves the three children by id in order and returns a binding only when all
 * are present.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class LayoutBulletSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bulletList;

  @NonNull
  public final TextView text;

  /**
   * Bound to R.id.bulletButton; bulletList and text use ids matching their names.
   */
  @NonNull
  public final MaterialButton button;

  private LayoutBulletSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bulletList, @NonNull TextView text, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.bulletList = bulletList;
    this.text = text;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBulletSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBulletSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bullet_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBulletSectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.bulletList;
      // Because findChildViewById searches below the root, the root itself is never returned here
      // even if it carried the bulletList id.
      LinearLayout bulletList = ViewBindings.findChildViewById(rootView, id);
      if (bulletList == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Example: bulletList and text found, bulletButton absent: id is R.id.bulletButton at the
      // break and the error names it.
      id = R.id.bulletButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three lookups succeed.
      return new LayoutBulletSectionBinding((LinearLayout) rootView, bulletList, text, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
