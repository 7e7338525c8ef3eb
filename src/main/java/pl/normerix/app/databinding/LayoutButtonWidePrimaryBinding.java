/*
 * Gives typed access to a FrameLayout root holding a MaterialButton and a ProgressBar. inflate
 * builds the view from its layout resource and passes the new root to bind, while bind alone wraps
 * a view that was inflated elsewhere. Every field is final and is set once by the private
 * constructor.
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

public final class LayoutButtonWidePrimaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutButtonWidePrimaryBinding(@NonNull FrameLayout rootView,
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
  public static LayoutButtonWidePrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonWidePrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it
    // without adding the view. The explicit addView then requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(2131493251, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonWidePrimaryBinding bind(@NonNull View rootView) {
    int id;
    // Both children are looked up in turn. The first null breaks out with id naming that child for
    // the exception message.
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

      // The cast to FrameLayout runs only after both children are found, so a root of another type
      // fails with ClassCastException rather than the missing-view message.
      return new LayoutButtonWidePrimaryBinding((FrameLayout) rootView, button, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
