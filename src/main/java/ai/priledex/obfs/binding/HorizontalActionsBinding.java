/*
 * Binds priledex_horizontal_actions, whose FrameLayout root holds a HorizontalScrollView and its
 * LinearLayout content. Both views are required, and the binding is built only when both are
 * found.
 */
package ai.priledex.obfs.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/** Holds the views of R.layout.priledex_horizontal_actions, the chat row of action buttons side by side: the scroll view and its content. */
public final class HorizontalActionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout horizontalScrollViewContent;

  private HorizontalActionsBinding(@NonNull FrameLayout rootView, @NonNull HorizontalScrollView horizontalScrollView, @NonNull LinearLayout horizontalScrollViewContent) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.horizontalScrollViewContent = horizontalScrollViewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent and false, so the row is neither attached nor
    // given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.priledex_horizontal_actions, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the view that was not found.
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // The content layout is searched from rootView, just as the scroll view is, so it can sit
      // anywhere below the root, not only inside the scroll view.
      id = R.id.horizontalScrollViewContent;
      LinearLayout horizontalScrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollViewContent == null) {
        break missingId;
      }

      return new HorizontalActionsBinding((FrameLayout) rootView, horizontalScrollView, horizontalScrollViewContent);
    }
    // If horizontalScrollView is missing, the content lookup never runs and only the scroll view's
    // ID appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
