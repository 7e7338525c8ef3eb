/*
 * Gives the order screen typed access to the views of the fragment_order layout. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up
 * seventeen child views by id in a fixed order, casts the root to LinearLayout and stores them all
 * in the public final fields of a new instance. The constructor is private, so bind is the only
 * way to get an instance, and bind only builds one after every lookup has returned a view. If any
 * lookup finds nothing, bind throws instead of returning a partly filled binding.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSpecial;
import pl.normerix.app.presentation.common.components.cells.CellListPayment;
import pl.normerix.app.presentation.common.components.cells.CellListSpecial;
import pl.normerix.app.presentation.common.components.cells.CellTwoColumns;

public final class FragmentOrderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. Its type is LinearLayout
   * because bind casts the view it receives, so a layout whose root is another type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CellListSpecial cellSpecial;

  @NonNull
  public final ButtonWideSpecial buttonWideSpecial;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CellTwoColumns cellColumns;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final CellListPayment cellPayment;

  @NonNull
  public final CellTwoColumns cellColumnsSecond;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CellListSpecial cellSpecialSecond;

  @NonNull
  public final CellListSpecial cellSpecialThird;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  /**
   * Only called from bind after every lookup has succeeded. Each argument is the view found for
   * the matching id, passed in the order bind looks them up.
   */
  private FragmentOrderBinding(@NonNull LinearLayout rootView, @NonNull CellListSpecial cellSpecial,
      @NonNull ButtonWideSpecial buttonWideSpecial, @NonNull ConstraintLayout constraintLayout,
      @NonNull CellTwoColumns cellColumns, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull TextView textFourth, @NonNull CellListPayment cellPayment,
      @NonNull CellTwoColumns cellColumnsSecond, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull CellListSpecial cellSpecialSecond,
      @NonNull CellListSpecial cellSpecialThird, @NonNull TextView textFifth,
      @NonNull TextView textSixth, @NonNull TextView textSeventh) {
    this.rootView = rootView;
    this.cellSpecial = cellSpecial;
    this.buttonWideSpecial = buttonWideSpecial;
    this.constraintLayout = constraintLayout;
    this.cellColumns = cellColumns;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.cellPayment = cellPayment;
    this.cellColumnsSecond = cellColumnsSecond;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.cellSpecialSecond = cellSpecialSecond;
    this.cellSpecialThird = cellSpecialThird;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
  }

  /**
   * Returns the view bind was given, already narrowed to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root's layout params from the XML are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that LayoutInflater returns the layout's own root rather
    // than parent. parent is still passed so the root gets layout params generated by it, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a failed lookup throws with the root already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // This is a labeled block: every failed lookup breaks out of it to the throw below, and the
    // only normal exit is the return at its end. Example: if R.id.cellPayment is absent, id still
    // holds that value at the break, the eight lookups after it are skipped, and the message names
    // cellPayment.
    missingId: {
      id = R.id.cellSpecial;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The target type comes from the assignment, so a view with this id but another
      // class fails with ClassCastException rather than breaking out.
      CellListSpecial cellSpecial = ViewBindings.findChildViewById(rootView, id);
      if (cellSpecial == null) {
        break missingId;
      }

      id = R.id.buttonWideSpecial;
      ButtonWideSpecial buttonWideSpecial = ViewBindings.findChildViewById(rootView, id);
      if (buttonWideSpecial == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.cellColumns;
      CellTwoColumns cellColumns = ViewBindings.findChildViewById(rootView, id);
      if (cellColumns == null) {
        break missingId;
      }

      // Field names do not follow the ids here: the text fields come from ids prefixed
      // order_text_, and cellColumnsSecond, progressBar and recyclerView come from
      // cellColumns_second, order_progressBar and order_recyclerView.
      id = R.id.order_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.order_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.order_text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.order_text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.cellPayment;
      CellListPayment cellPayment = ViewBindings.findChildViewById(rootView, id);
      if (cellPayment == null) {
        break missingId;
      }

      id = R.id.cellColumns_second;
      CellTwoColumns cellColumnsSecond = ViewBindings.findChildViewById(rootView, id);
      if (cellColumnsSecond == null) {
        break missingId;
      }

      id = R.id.order_progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.order_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // cellSpecial, cellSpecialSecond and cellSpecialThird share a class and are told apart only
      // by id, so swapping two of those ids in the layout swaps the fields without any error.
      id = R.id.cellSpecial_second;
      CellListSpecial cellSpecialSecond = ViewBindings.findChildViewById(rootView, id);
      if (cellSpecialSecond == null) {
        break missingId;
      }

      id = R.id.cellSpecial_third;
      CellListSpecial cellSpecialThird = ViewBindings.findChildViewById(rootView, id);
      if (cellSpecialThird == null) {
        break missingId;
      }

      id = R.id.order_text_fifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.order_text_sixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.order_text_seventh;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view; the cast of rootView is the one
      // check made on the root itself.
      return new FragmentOrderBinding((LinearLayout) rootView, cellSpecial, buttonWideSpecial,
          constraintLayout, cellColumns, textFirst, textSecond, textThird, textFourth, cellPayment,
          cellColumnsSecond, progressBar, recyclerView, cellSpecialSecond, cellSpecialThird,
          textFifth, textSixth, textSeventh);
    }
    // getResourceName gives the full resource name, such as pl.normerix.app:id/cellPayment when
    // cellPayment is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, so once that view is added to the layout the next run
    // may report another.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
