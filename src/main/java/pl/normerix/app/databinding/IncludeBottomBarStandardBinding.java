/*
 * Binds include_bottom_bar_standard, a FrameLayout holding one wide primary button, so the button
 * can be reached as a typed field. The inflate overloads inflate unattached, optionally add the
 * root to the given parent, and pass it to bind, which throws if the button is absent.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;

public final class IncludeBottomBarStandardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view with id bottomBarButton, not from an id matching the field name.
   */
  @NonNull
  public final ButtonWidePrimary buttonWidePrimary;

  private IncludeBottomBarStandardBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonWidePrimary buttonWidePrimary) {
    this.rootView = rootView;
    this.buttonWidePrimary = buttonWidePrimary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomBarStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomBarStandardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean z) {
    // When z is true, parent must be non-null, because the root is added to it by hand after
    // inflation.
    View root = inflater.inflate(R.layout.include_bottom_bar_standard, parent, false);
    if (z) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomBarStandardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomBarButton;
      ButtonWidePrimary buttonWidePrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonWidePrimary == null) {
        break missingId;
      }

      // The cast to FrameLayout comes after the lookup, so a root of the wrong type surfaces as
      // ClassCastException rather than the missing-view message.
      return new IncludeBottomBarStandardBinding((FrameLayout) rootView, buttonWidePrimary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
