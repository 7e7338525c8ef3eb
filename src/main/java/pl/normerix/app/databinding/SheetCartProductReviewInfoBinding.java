/*
 * Wraps an inflated layout whose CoordinatorLayout root holds a single required MaterialButton.
 * The inflate overloads create it from R.layout.sheet_cart_product_review_info and delegate to
 * bind. bind may also be used on an existing view. bind returns a holder with every field set, or
 * else it throws.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.R;

public final class SheetCartProductReviewInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * This is the same object as rootView; bind derives both from one cast.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private SheetCartProductReviewInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton button, @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.button = button;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCartProductReviewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCartProductReviewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gets matching layout params without adding the
    // view. A true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.sheet_cart_product_review_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCartProductReviewInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is assigned before the lookup, so a break carries it to the error below.
      id = 2131297105;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      return new SheetCartProductReviewInfoBinding((CoordinatorLayout) rootView, button,
          coordinatorLayout);
    }
    // This converts the integer id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
