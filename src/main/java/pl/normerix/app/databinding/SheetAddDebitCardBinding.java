/*
 * Binds the sheet_add_debit_card layout to its primary button, an inner LinearLayout and a
 * NewCardView from the PayU SDK, and also exposes the CoordinatorLayout root as sheet. inflate
 * inflates the layout without attaching it, optionally adds the root to a parent, and calls bind.
 * bind looks up each child by id in order and throws a NullPointerException naming the first one
 * that is absent.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.payu.android.front.sdk.payment_add_card_module.view.NewCardView;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;

public final class SheetAddDebitCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NewCardView cardView;

  /**
   * An alias of rootView: bind assigns the cast root here, so sheet and getRoot() return the same
   * view.
   */
  @NonNull
  public final CoordinatorLayout sheet;

  private SheetAddDebitCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonWidePrimary primaryButton, @NonNull LinearLayout container,
      @NonNull NewCardView cardView, @NonNull CoordinatorLayout sheet) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.container = container;
    this.cardView = cardView;
    this.sheet = sheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAddDebitCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAddDebitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.sheet_add_debit_card, parent, false);
    // Callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAddDebitCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, which is the one reported.
      id = 2131296385;
      ButtonWidePrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131296388;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296603;
      // Typed through the generic result of findChildViewById, so a view with this id that is not
      // a NewCardView throws ClassCastException here.
      NewCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // No lookup: the root is used as it is, cast to CoordinatorLayout.
      CoordinatorLayout sheet = (CoordinatorLayout) rootView;

      return new SheetAddDebitCardBinding((CoordinatorLayout) rootView, primaryButton, container,
          cardView, sheet);
    }
    // id still holds the failed lookup's id, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
