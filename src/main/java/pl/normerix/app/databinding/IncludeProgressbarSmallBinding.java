/*
 * Binds the include_progressbar_small layout, whose whole content is a single ProgressBar. The
 * root is exposed both by getRoot and as progressBar, and bind looks up no children: it only
 * checks for null and casts.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;

public final class IncludeProgressbarSmallBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  /**
   * This field holds the same object as rootView.
   */
  @NonNull
  public final ProgressBar progressBar;

  private IncludeProgressbarSmallBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProgressbarSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProgressbarSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_progressbar_small, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProgressbarSmallBinding bind(@NonNull View rootView) {
    // This check fails with the message rootView before the cast can be reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a ProgressBar.
    ProgressBar progressBar = (ProgressBar) rootView;

    return new IncludeProgressbarSmallBinding((ProgressBar) rootView, progressBar);
  }
}
