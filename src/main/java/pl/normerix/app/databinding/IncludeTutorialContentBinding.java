/*
 * Binds the include_tutorial_content layout, made of a title, an image and a description inside a
 * LinearLayout root. inflate builds the layout, attaches it if asked, and passes the root to bind.
 * bind resolves the three children by ID in order and throws a NullPointerException naming the
 * first ID it cannot find.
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

public final class IncludeTutorialContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tutorialTitle;

  @NonNull
  public final ImageView tutorialImage;

  @NonNull
  public final TextView tutorialDescription;

  private IncludeTutorialContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tutorialTitle, @NonNull ImageView tutorialImage,
      @NonNull TextView tutorialDescription) {
    this.rootView = rootView;
    this.tutorialTitle = tutorialTitle;
    this.tutorialImage = tutorialImage;
    this.tutorialDescription = tutorialDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static IncludeTutorialContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTutorialContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attaching is done separately below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.include_tutorial_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTutorialContentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, which is the ID the error message names when a
    // lookup fails.
    int id;
    missingId: {
      // Looked up by tutorial_title_text while exposed as the tutorialTitle field.
      id = R.id.tutorial_title_text;
      TextView tutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      // The image is looked up by icon_image, and the description below by description_text.
      // Neither ID matches its field name.
      id = R.id.icon_image;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView tutorialDescription = ViewBindings.findChildViewById(rootView, id);
      if (tutorialDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after all
      // three lookups have succeeded.
      return new IncludeTutorialContentBinding((LinearLayout) rootView, tutorialTitle, tutorialImage,
          tutorialDescription);
    }
    // Converts the numeric ID into a resource name such as pl.normerix.app:id/icon_image for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
