/*
 * Binds the checkout summary layout, rooted at a LinearLayout, to thirteen typed fields for its
 * child views, including two RecyclerViews and three CellListSpecial cells. inflate creates the
 * tree from a layout resource and passes it to bind. bind looks each child up by ID, casts it and,
 * once all are found, hands them to the private constructor. A missing child stops binding with a
 * NullPointerException that names its ID, so no instance is built from a partial layout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.components.CheckboxRow;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSpecial;
import pl.normerix.app.presentation.common.components.cells.CellListPayment;
import pl.normerix.app.presentation.common.components.cells.CellListSpecial;
import pl.normerix.app.presentation.common.components.input.InputLayout;
import pl.normerix.app.presentation.common.components.products.HorizontalPrice;

public final class FragmentCheckoutSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckboxRow checkboxRow;

  @NonNull
  public final CellListSpecial deliveryCell;

  @NonNull
  public final CellListSpecial discountCell;

  @NonNull
  public final RecyclerView extraList;

  @NonNull
  public final ButtonWideSpecial wideButton;

  @NonNull
  public final InputLayout inputLayout;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final HorizontalPrice horizontalPrice;

  @NonNull
  public final CellListPayment paymentCell;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final CellListSpecial specialCell;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, passing views in its own lookup order, which differs from the field
   * declaration order.
   */
  private FragmentCheckoutSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull CellListSpecial deliveryCell,
      @NonNull InputLayout inputLayout, @NonNull NestedScrollView scrollContainer,
      @NonNull RecyclerView extraList, @NonNull ButtonWideSpecial wideButton,
      @NonNull CellListPayment paymentCell, @NonNull ProgressBar progressBar,
      @NonNull CellListSpecial discountCell, @NonNull CellListSpecial specialCell,
      @NonNull RecyclerView itemsList, @NonNull CheckboxRow checkboxRow,
      @NonNull HorizontalPrice horizontalPrice) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.deliveryCell = deliveryCell;
    this.inputLayout = inputLayout;
    this.scrollContainer = scrollContainer;
    this.extraList = extraList;
    this.wideButton = wideButton;
    this.paymentCell = paymentCell;
    this.progressBar = progressBar;
    this.discountCell = discountCell;
    this.specialCell = specialCell;
    this.itemsList = itemsList;
    this.checkboxRow = checkboxRow;
    this.horizontalPrice = horizontalPrice;
  }

  /**
   * Narrows the return type to LinearLayout, matching the cast of the root in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the inflater never attaches; with
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(2131492997, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Worked case: if titleText and deliveryCell are found but the input layout is not, id holds
    // 2131296505 at the break, and that is the ID whose name appears in the exception.
    missingId: {
      id = 2131296469;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296502;
      // deliveryCell, discountCell and specialCell share the class CellListSpecial, so the cast
      // cannot catch a mix-up; only the ID decides which cell lands in which field.
      CellListSpecial deliveryCell = (CellListSpecial) ViewBindings.findChildViewById(rootView, id);
      if (deliveryCell == null) {
        break missingId;
      }

      id = 2131296505;
      InputLayout inputLayout = (InputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131296799;
      NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131297276;
      // extraList and itemsList are both RecyclerView and, like the cells, are told apart only by
      // ID.
      RecyclerView extraList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (extraList == null) {
        break missingId;
      }

      id = 2131297652;
      // A view of the wrong class under this ID throws ClassCastException from the cast, not the
      // missing-view error.
      ButtonWideSpecial wideButton = (ButtonWideSpecial) ViewBindings.findChildViewById(rootView, id);
      if (wideButton == null) {
        break missingId;
      }

      id = 2131297862;
      CellListPayment paymentCell = (CellListPayment) ViewBindings.findChildViewById(rootView, id);
      if (paymentCell == null) {
        break missingId;
      }

      id = 2131297978;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131298232;
      CellListSpecial discountCell = (CellListSpecial) ViewBindings.findChildViewById(rootView, id);
      if (discountCell == null) {
        break missingId;
      }

      id = 2131298239;
      CellListSpecial specialCell = (CellListSpecial) ViewBindings.findChildViewById(rootView, id);
      if (specialCell == null) {
        break missingId;
      }

      id = 2131298355;
      RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = 2131298390;
      CheckboxRow checkboxRow = (CheckboxRow) ViewBindings.findChildViewById(rootView, id);
      if (checkboxRow == null) {
        break missingId;
      }

      id = 2131298457;
      HorizontalPrice horizontalPrice = (HorizontalPrice) ViewBindings.findChildViewById(rootView, id);
      if (horizontalPrice == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a LinearLayout; anything else throws
      // ClassCastException even after all thirteen children were found.
      return new FragmentCheckoutSummaryBinding((LinearLayout) rootView, titleText, deliveryCell,
          inputLayout, scrollContainer, extraList, wideButton, paymentCell, progressBar,
          discountCell, specialCell, itemsList, checkboxRow, horizontalPrice);
    }
    // Runs only after a break; getResourceName converts the last tried ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
