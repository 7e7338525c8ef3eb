/*
 * Binds the dialog_blik_progress layout, a LinearLayout with an icon, a message and a hint text.
 * bind resolves the three children by ID and reuses the root itself as progressLayout, so getRoot
 * and progressLayout return the same LinearLayout. A missing child ID ends in a
 * NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class DialogBlikProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView messageText;

  /**
   * The same object as the root: changing its visibility or children changes the whole layout.
   */
  @NonNull
  public final LinearLayout progressLayout;

  private DialogBlikProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView hintText, @NonNull TextView messageText,
      @NonNull LinearLayout progressLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.hintText = hintText;
    this.messageText = messageText;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlikProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlikProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; any attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_blik_progress, parent, false);
    // attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlikProgressBinding bind(@NonNull View rootView) {
    // Only iconImage, messageText and hintText can be reported missing, because progressLayout
    // needs no lookup.
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root layout also serves as the progress layout.
      LinearLayout progressLayout = (LinearLayout) rootView;

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as progressLayout.
      return new DialogBlikProgressBinding((LinearLayout) rootView, iconImage, hintText,
          messageText, progressLayout);
    }
    // Converts the ID that triggered the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
