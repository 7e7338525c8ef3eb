/*
 * Binds a ConstraintLayout root that holds a prefix TextView and a ButtonTextlink component,
 * reached either by inflate followed by bind or by bind alone. The root appears twice in the
 * result: as rootView and as the public constraintLayout field, so callers can also reach it under
 * a named field.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.components.buttons.ButtonTextlink;

public final class LayoutButtonTextlinkPrefixedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ButtonTextlink buttonTextlink;

  private LayoutButtonTextlinkPrefixedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ButtonTextlink buttonTextlink) {
    this.rootView = rootView;
    this.textView = textView;
    this.constraintLayout = constraintLayout;
    this.buttonTextlink = buttonTextlink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonTextlinkPrefixedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonTextlinkPrefixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params during inflation. Attaching happens by hand
    // afterwards, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131493250, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonTextlinkPrefixedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131298324;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast, not searched for, so constraintLayout and rootView are the same object.
      // A root that is not a ConstraintLayout throws ClassCastException here, before the
      // ButtonTextlink lookup runs.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = 2131298425;
      // Assigning the result to ButtonTextlink checks the found view's class, so a view of another
      // type under this id fails with ClassCastException rather than the missing-view error.
      ButtonTextlink buttonTextlink = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextlink == null) {
        break missingId;
      }

      return new LayoutButtonTextlinkPrefixedBinding((ConstraintLayout) rootView, textView,
          constraintLayout, buttonTextlink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
