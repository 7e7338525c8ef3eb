/*
 * Binds the horizontal price layout, a ConstraintLayout root holding an old price view and a text
 * view. Callers either inflate it, which passes the new root to bind, or call bind on an existing
 * root. bind returns the binding only when both ids are found, and otherwise throws a
 * NullPointerException naming the missing one.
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

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.typography.OldPriceTextView;

public final class LayoutPriceHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OldPriceTextView oldPriceView;

  @NonNull
  public final TextView textView;

  private LayoutPriceHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull OldPriceTextView oldPriceView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.oldPriceView = oldPriceView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPriceHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPriceHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the returned view is its own root. It is
    // added to parent afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_price_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPriceHorizontalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.oldPriceView;
      OldPriceTextView oldPriceView = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutPriceHorizontalBinding((ConstraintLayout) rootView, oldPriceView, textView);
    }
    // Example: if oldPriceView is absent, the lookup stops at once and textView is never searched.
    // The message names oldPriceView even if textView is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
