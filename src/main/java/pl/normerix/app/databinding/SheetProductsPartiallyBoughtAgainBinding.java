/*
 * Binds the sheet_products_partially_bought_again layout, giving typed access to its LinearLayout
 * root and one MaterialButton. Both inflate overloads end in bind, the only path to the private
 * constructor. So each instance holds views that were found and cast successfully.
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

public final class SheetProductsPartiallyBoughtAgainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton partiallyBoughtAgainButton;

  private SheetProductsPartiallyBoughtAgainBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialButton partiallyBoughtAgainButton) {
    this.rootView = rootView;
    this.partiallyBoughtAgainButton = partiallyBoughtAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetProductsPartiallyBoughtAgainBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetProductsPartiallyBoughtAgainBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // A supplied parent is used only for layout params here. It is attached afterwards if
    // requested, and attachToParent true requires a non-null parent.
    final View root = inflater.inflate(R.layout.sheet_products_partially_bought_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetProductsPartiallyBoughtAgainBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    final int id;
    missingId: {
      id = R.id.bought_again_button;
      final MaterialButton partiallyBoughtAgainButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (partiallyBoughtAgainButton == null) {
        break missingId;
      }

      // The layout's top-level view must be a LinearLayout for this cast; getRoot later returns
      // that same view.
      return new SheetProductsPartiallyBoughtAgainBinding((LinearLayout) rootView,
          partiallyBoughtAgainButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
