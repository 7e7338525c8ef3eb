/*
 * Wraps the cell_list_payment layout so callers reach its two icons and two texts through final
 * fields instead of repeated lookups. Both inflate overloads end in bind, which either returns a
 * binding whose looked-up fields are all non-null or throws. The private constructor leaves
 * inflate and bind as the only ways to get an instance.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class CellListPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  private CellListPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull ImageView paymentIcon, @NonNull ImageView endIcon, @NonNull TextView textOne,
      @NonNull TextView textTwo) {
    this.rootView = rootView;
    // root is the same object as rootView, because bind casts the one view and passes it twice, so
    // getRoot and this field return one view.
    this.root = root;
    this.paymentIcon = paymentIcon;
    this.endIcon = endIcon;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellListPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellListPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params suited to it, but attaching is left
    // to addView. attachToParent true with a null parent therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.cell_list_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellListPaymentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout fails with
      // ClassCastException even when children are also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = 2131297001;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = 2131297855;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = 2131298349;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131298431;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      return new CellListPaymentBinding((ConstraintLayout) rootView, root, paymentIcon, endIcon,
          textOne, textTwo);
    }
    // Reached only through a break. For example, if endIcon alone is absent, id is 2131297855 and
    // the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
