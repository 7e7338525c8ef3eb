/*
 * Binds include_sheet_handler, whose root is kept as a plain View with no children looked up, so
 * the binding carries only getRoot. Both inflate overloads end in bind, which checks for null and
 * wraps the view.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;

public final class IncludeSheetHandlerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * No cast is made anywhere, so any view type is accepted as the root.
   */
  private IncludeSheetHandlerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSheetHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSheetHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_sheet_handler, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSheetHandlerBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, and a null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeSheetHandlerBinding(rootView);
  }
}
