/*
 * Holds typed references to a checkout screen: an unelevated app bar include, an error view
 * include and a progress bar under a ConstraintLayout root. inflate builds the layout and
 * delegates to bind, which checks the three required children by ID in ascending order and throws
 * on the first missing one. Both includes are wrapped in their own bindings, so their inner views
 * are reached through them.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeRdAppBarUnelevatedBinding appBar;

  /**
   * Held as an include binding, so the error view's inner views are reached through this field's
   * own fields.
   */
  @NonNull
  public final IncludeErrorViewBinding errorView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeRdAppBarUnelevatedBinding appBar, @NonNull IncludeErrorViewBinding errorView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorView = errorView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(2131492993, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      View appBar;
      id = 2131296437;
      appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Bound right after its root is found, before the error view is looked up.
      IncludeRdAppBarUnelevatedBinding binding_appBar = IncludeRdAppBarUnelevatedBinding.bind(appBar);

      View errorView;
      id = 2131297189;
      errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Same pattern as the app bar: the include's root is found first, then its own bind resolves
      // the views inside it.
      IncludeErrorViewBinding binding_errorView = IncludeErrorViewBinding.bind(errorView);

      id = 2131297977;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentCheckoutBinding((ConstraintLayout) rootView, binding_appBar,
          binding_errorView, progressBar);
    }
    // Runs only after a break, when id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
