/*
 * Wraps an inflated layout whose root is a CoordinatorLayout holding one required MaterialButton,
 * and gives typed access to both. Both inflate overloads build the view from
 * R.layout.sheet_cart_marketing_select_at_least_one_chanel and pass it to bind. bind can also be
 * called on a view inflated elsewhere. bind either returns a holder with every field set or
 * throws, so no field is null after construction.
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

public final class SheetCartMarketingSelectAtLeastOneChanelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private SheetCartMarketingSelectAtLeastOneChanelBinding(@NonNull CoordinatorLayout rootView,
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
  public static SheetCartMarketingSelectAtLeastOneChanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCartMarketingSelectAtLeastOneChanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create layout params that suit
    // that parent without adding the view. Adding it is left to the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_cart_marketing_select_at_least_one_chanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCartMarketingSelectAtLeastOneChanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is set before the lookup, so a break leaves this id for the error message.
      id = 2131297601;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is any other view type; coordinatorLayout
      // and rootView end up as the same object.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      return new SheetCartMarketingSelectAtLeastOneChanelBinding((CoordinatorLayout) rootView,
          button, coordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
