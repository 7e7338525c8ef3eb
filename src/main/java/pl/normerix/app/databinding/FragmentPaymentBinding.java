/*
 * Holds typed references to the views of the fragment_payment layout, whose root is a FrameLayout.
 * Both inflate overloads turn the layout resource into a view tree and hand it to bind. bind finds
 * ten required children by id and passes them, with the root, to the private constructor, so a
 * binding exists only when every child was found. Callers then read the public fields and getRoot,
 * and nothing in the object changes after construction.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.cells.CellGiftCard;
import pl.normerix.app.presentation.common.components.textareas.SectionHeader;
import pl.normerix.app.presentation.common.payu.HebePayUTermView;

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonWidePrimary buttonWidePrimary;

  @NonNull
  public final CellGiftCard cellGiftCard;

  @NonNull
  public final TextView cellOrderDetailTotalValue;

  @NonNull
  public final SectionHeader componentSectionHeader;

  @NonNull
  public final View componentSectionHeaderTop;

  @NonNull
  public final HebePayUTermView hebePayUTermView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SectionHeader secondComponentSectionHeader;

  @NonNull
  public final FrameLayout standardViewGroupCoin;

  /**
   * Bound from the id view_15; the field name drops the underscore.
   */
  @NonNull
  public final View view15;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument.
   */
  private FragmentPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonWidePrimary buttonWidePrimary, @NonNull CellGiftCard cellGiftCard,
      @NonNull TextView cellOrderDetailTotalValue, @NonNull SectionHeader componentSectionHeader,
      @NonNull View componentSectionHeaderTop, @NonNull HebePayUTermView hebePayUTermView,
      @NonNull RecyclerView recyclerView, @NonNull SectionHeader secondComponentSectionHeader,
      @NonNull FrameLayout standardViewGroupCoin, @NonNull View view15) {
    this.rootView = rootView;
    this.buttonWidePrimary = buttonWidePrimary;
    this.cellGiftCard = cellGiftCard;
    this.cellOrderDetailTotalValue = cellOrderDetailTotalValue;
    this.componentSectionHeader = componentSectionHeader;
    this.componentSectionHeaderTop = componentSectionHeaderTop;
    this.hebePayUTermView = hebePayUTermView;
    this.recyclerView = recyclerView;
    this.secondComponentSectionHeader = secondComponentSectionHeader;
    this.standardViewGroupCoin = standardViewGroupCoin;
    this.view15 = view15;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and nothing is attached;
    // the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes produce layout params. Attaching
    // is left false so inflate returns the root itself rather than the parent. When attachToParent
    // is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each break jumps past the block with id still holding the id just looked up. For example, a
    // missing cellGiftCard leaves id at R.id.cellGiftCard and skips every later lookup.
    missingId: {
      id = R.id.buttonWidePrimary;
      // findChildViewById is generic, so a view of the wrong class under this id fails here with
      // ClassCastException instead of returning null.
      ButtonWidePrimary buttonWidePrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonWidePrimary == null) {
        break missingId;
      }

      id = R.id.cellGiftCard;
      CellGiftCard cellGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (cellGiftCard == null) {
        break missingId;
      }

      id = R.id.cellOrderDetailTotalValue;
      TextView cellOrderDetailTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (cellOrderDetailTotalValue == null) {
        break missingId;
      }

      id = R.id.componentSectionHeader;
      SectionHeader componentSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (componentSectionHeader == null) {
        break missingId;
      }

      id = R.id.componentSectionHeaderTop;
      View componentSectionHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (componentSectionHeaderTop == null) {
        break missingId;
      }

      id = R.id.hebePayUTermView;
      HebePayUTermView hebePayUTermView = ViewBindings.findChildViewById(rootView, id);
      if (hebePayUTermView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondComponentSectionHeader;
      SectionHeader secondComponentSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondComponentSectionHeader == null) {
        break missingId;
      }

      id = R.id.standardViewGroupCoin;
      FrameLayout standardViewGroupCoin = ViewBindings.findChildViewById(rootView, id);
      if (standardViewGroupCoin == null) {
        break missingId;
      }

      id = R.id.view_15;
      View view15 = ViewBindings.findChildViewById(rootView, id);
      if (view15 == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout, the root of fragment_payment. Any other
      // view fails here, but only after all ten children were found.
      return new FragmentPaymentBinding((FrameLayout) rootView, buttonWidePrimary, cellGiftCard,
          cellOrderDetailTotalValue, componentSectionHeader, componentSectionHeaderTop,
          hebePayUTermView, recyclerView, secondComponentSectionHeader, standardViewGroupCoin,
          view15);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message names the
    // id, for example id/cellGiftCard, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
