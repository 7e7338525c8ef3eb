/*
 * Wraps a sheet layout with a LinearLayout root that contains one EmptyState view. inflate builds
 * the tree, and bind looks up that view and returns the binding or throws a NullPointerException
 * naming the missing id.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.components.patterns.EmptyState;

public final class SheetGuestStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyState emptyState;

  private SheetGuestStateBinding(@NonNull LinearLayout rootView, @NonNull EmptyState emptyState) {
    this.rootView = rootView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetGuestStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetGuestStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the sheet's own root for bind. Attachment to the parent
    // happens afterwards and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(2131493491, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetGuestStateBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view.
    int id;
    missingId: {
      id = 2131297118;
      EmptyState emptyState = (EmptyState) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // No separate root field is kept, so getRoot() is the only way to reach the LinearLayout.
      // The cast fails with a ClassCastException for any other root type.
      return new SheetGuestStateBinding((LinearLayout) rootView, emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
