/*
 * Creates the binding for priledex_generic_file, either by inflating it or by wrapping an existing
 * view, and exposes its fileContainer FrameLayout. Both inflate overloads end in bind.
 */
package ai.priledex.obfs.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/** Holds the views of R.layout.priledex_generic_file, the chat row of a file that is not an image or a video: the container that opens or downloads it. */
public final class GenericFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fileContainer;

  private GenericFileBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fileContainer) {
    this.rootView = rootView;
    this.fileContainer = fileContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericFileBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so the returned root is
    // always the inflated row and never the parent.
    View root = inflater.inflate(R.layout.priledex_generic_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericFileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared throw below, with id naming the
    // missing view.
    missingId: {
      id = R.id.fileContainer;
      FrameLayout fileContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileContainer == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws.
      return new GenericFileBinding((FrameLayout) rootView, fileContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
