/*
 * Binds R.layout.cell_gift_card to typed fields: an add button, four texts and two nested layouts
 * under a LinearLayout root. inflate builds the tree and passes it to bind. bind resolves seven
 * ids in a fixed order and constructs the binding only when all are present, so every public field
 * is non-null once an instance exists.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class CellGiftCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.button.
   */
  @NonNull
  public final MaterialButton addGiftCardButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout giftCardDetailsView;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  private CellGiftCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addGiftCardButton,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull LinearLayout giftCardDetailsView,
      @NonNull ConstraintLayout innerLayout, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.addGiftCardButton = addGiftCardButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.giftCardDetailsView = giftCardDetailsView;
    this.innerLayout = innerLayout;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; addView does the attaching and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGiftCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order button, firstText, secondText, giftCardDetailsView, innerLayout, thirdText,
      // fourthText decides which id is reported. For example, with innerLayout and fourthText both
      // missing, innerLayout is named.
      id = R.id.button;
      // A view under button that is not a MaterialButton, such as a plain Button, fails this cast.
      MaterialButton addGiftCardButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (addGiftCardButton == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // giftCardDetailsView holds the card's details beside the add button, so hiding it leaves the button shown.
      id = R.id.giftCardDetailsView;
      LinearLayout giftCardDetailsView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftCardDetailsView == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      // innerLayout is found by searching the whole tree under the root, so it may sit inside
      // giftCardDetailsView or elsewhere; only its id and type matter.
      ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, after all seven children resolve.
      return new CellGiftCardBinding((LinearLayout) rootView, addGiftCardButton, firstText, secondText,
          giftCardDetailsView, innerLayout, thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first id whose lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
