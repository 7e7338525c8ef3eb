/*
 * Binds the sheet_reorder_error layout: a LinearLayout root and the MaterialButton with ID
 * action_button, exposed as reorderButton. Calls flow from inflate to inflate with a parent to
 * bind. bind either builds the binding from the found views or throws naming the ID it could not
 * find.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class SheetReorderErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton reorderButton;

  private SheetReorderErrorBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialButton reorderButton) {
    this.rootView = rootView;
    this.reorderButton = reorderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetReorderErrorBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a free-standing view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetReorderErrorBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.sheet_reorder_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetReorderErrorBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    final int id;
    // The lookup below is the only one, so on failure id is always action_button.
    missingId: {
      id = R.id.action_button;
      final MaterialButton reorderButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (reorderButton == null) {
        break missingId;
      }

      // Nothing after this return runs on success; the statements after the block are the failure
      // path only.
      return new SheetReorderErrorBinding((LinearLayout) rootView, reorderButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
