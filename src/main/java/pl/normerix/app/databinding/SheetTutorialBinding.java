/*
 * Wraps the sheet_tutorial layout: a nested binding for the included tutorialContent layout and a
 * MaterialButton. bind looks the children up in order, tutorialContent first and button second,
 * and passes the include's root view to IncludeTutorialContentBinding.bind. Both inflate overloads
 * inflate detached, attach only when asked and then bind.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/** Holds the views of R.layout.sheet_tutorial. */
public final class SheetTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTutorialContentBinding tutorialContent;

  @NonNull
  public final MaterialButton button;

  private SheetTutorialBinding(@NonNull LinearLayout rootView, @NonNull IncludeTutorialContentBinding tutorialContent, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.tutorialContent = tutorialContent;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break reports whichever view was missing. If
      // both are absent, tutorialContent is reported, because its check runs first.
      id = R.id.tutorialContent;
      View tutorialContent = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContent == null) {
        break missingId;
      }
      // The view found is the root of the included layout. It is bound by its own binding class
      // before the button is looked up, so it is bound even if the button then turns out to be
      // missing.
      IncludeTutorialContentBinding binding_tutorialContent = IncludeTutorialContentBinding.bind(tutorialContent);

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top view must be one.
      return new SheetTutorialBinding((LinearLayout) rootView, binding_tutorialContent, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
