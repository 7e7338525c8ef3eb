/*
 * Binds the sheet_products_bought_again layout: a LinearLayout root with one required
 * MaterialButton under the ID bought_again_button. The inflate overloads produce the view tree and
 * delegate to bind. So every binding from this class has passed the same lookup and carries a
 * non-null button.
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

public final class SheetProductsBoughtAgainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton boughtAgainButton;

  private SheetProductsBoughtAgainBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialButton boughtAgainButton) {
    this.rootView = rootView;
    this.boughtAgainButton = boughtAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetProductsBoughtAgainBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetProductsBoughtAgainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.sheet_products_bought_again, parent, false);
    if (attachToParent) {
      // Attachment happens only after inflating with attachToRoot false, so the binding wraps the
      // layout root itself. This branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetProductsBoughtAgainBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    final int id;
    // The labelled block gives failure a single exit: break skips the return and falls through to
    // the exception below.
    missingId: {
      id = R.id.bought_again_button;
      // A view of another type under this ID fails the cast with ClassCastException rather than
      // reaching the null check.
      final MaterialButton boughtAgainButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (boughtAgainButton == null) {
        break missingId;
      }

      return new SheetProductsBoughtAgainBinding((LinearLayout) rootView, boughtAgainButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
