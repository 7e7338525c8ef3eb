/*
 * Wraps the include_divider_secondary layout, which has no child ids, so the binding holds only
 * its root view. Inflation and bind work as in the other bindings, minus any lookups.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;

public final class IncludeDividerSecondaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeDividerSecondaryBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDividerSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDividerSecondaryBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean z) {
    // When z is true, parent must be non-null, because the root is added to it after inflation.
    View root = inflater.inflate(R.layout.include_divider_secondary, parent, false);
    if (z) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDividerSecondaryBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, since the annotation alone does not stop
    // it at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view type is accepted, because the root is stored as a plain View with no cast.
    return new IncludeDividerSecondaryBinding(rootView);
  }
}
