/*
 * Wraps the sheet_product_add_review_success layout, which has one MaterialButton under a
 * LinearLayout root. The inflate overloads end in bind. bind finds the button by ID and returns a
 * filled binding, or throws NullPointerException with the view's resource name if the button is
 * absent.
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

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.R;

public final class SheetProductAddReviewSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  private SheetProductAddReviewSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetProductAddReviewSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated standalone without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetProductAddReviewSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. Attaching is a separate addView call, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.sheet_product_add_review_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetProductAddReviewSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null lookup breaks out of the labeled block with id still set, so the code after the
      // block can report this ID.
      id = 2131297601;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the layout root is a LinearLayout.
      return new SheetProductAddReviewSuccessBinding((LinearLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
