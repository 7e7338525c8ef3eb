/*
 * Holds typed references to a FrameLayout root and its two children, a MaterialButton and a
 * ProgressBar, so callers reach them without repeated lookups. Either inflate the layout resource
 * and pass the new root to bind, or call bind directly on an already inflated view. Both routes
 * end in the private constructor, which sets every field once.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutButtonCompactSpecialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutButtonCompactSpecialBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton button, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonCompactSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonCompactSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // new root. Attaching is then done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(2131493247, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonCompactSpecialBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so when a lookup returns null the break leaves it naming the
    // missing view for the exception below. The FrameLayout cast runs only after both children are
    // found.
    missingId: {
      id = 2131296555;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131297977;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutButtonCompactSpecialBinding((FrameLayout) rootView, button, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
