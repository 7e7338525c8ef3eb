/*
 * Binds the main activity layout: inflate loads the layout, adds it to the parent if asked, and
 * hands the root to bind. bind looks up both fragment containers by id and casts the root to
 * FrameLayout.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/** Holds the views of R.layout.activity_main. */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView nestedQuinaryContainer;

  @NonNull
  public final FragmentContainerView nestedNonaryContainer;

  /**
   * Private, so instances come only from inflate or bind, after both containers were found.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView nestedQuinaryContainer,
      @NonNull FragmentContainerView nestedNonaryContainer) {
    this.rootView = rootView;
    this.nestedQuinaryContainer = nestedQuinaryContainer;
    this.nestedNonaryContainer = nestedNonaryContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the root view itself is returned and then added by
    // hand. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // A break from this block skips the return and goes to the throw below.
    missingId: {
      id = R.id.nestedQuinaryContainer;
      FragmentContainerView nestedQuinaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedQuinaryContainer == null) {
        break missingId;
      }

      id = R.id.nestedNonaryContainer;
      FragmentContainerView nestedNonaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedNonaryContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityMainBinding((FrameLayout) rootView, nestedQuinaryContainer, nestedNonaryContainer);
    }
    // Names the missing view by its full resource name. A missing container ends in a
    // NullPointerException, not a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
