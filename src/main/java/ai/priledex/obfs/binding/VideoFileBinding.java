/*
 * Wraps the FrameLayout root of the video-file chat row for the ViewBinding contract. Both inflate
 * overloads end in bind, which checks the view and casts it. The row exposes no child views, so
 * getRoot is the only handle.
 */
package ai.priledex.obfs.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;

/** Holds the views of R.layout.priledex_video_file, the chat row of a video file. */
public final class VideoFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private VideoFileBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, so the inflated row itself comes back. When
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.priledex_video_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFileBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the layout's root is a FrameLayout.
    return new VideoFileBinding((FrameLayout) rootView);
  }
}
