/*
 * Binds the cell_pickup_point layout: a LinearLayout root with description texts, two more texts,
 * a marker image, a see-on-map text and a MaterialButton. inflate creates the tree, optionally
 * attaches it, and delegates to bind. bind checks seven children in a fixed order and throws
 * naming the first absent one. The root is cast to LinearLayout only once all seven are found.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class CellPickupPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView textThree;

  /**
   * The marker image; the field name is kept exactly as the constructor and bind use it.
   */
  @NonNull
  public final ImageView prilaRexMarker;

  @NonNull
  public final TextView textFour;

  /**
   * Declared as a TextView, not a button; any click handling has to be set on it by the caller.
   */
  @NonNull
  public final TextView seeOnMapButton;

  @NonNull
  public final MaterialButton button;

  private CellPickupPointBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionLabel,
      @NonNull TextView descriptionText, @NonNull TextView textThree, @NonNull ImageView prilaRexMarker,
      @NonNull TextView textFour, @NonNull TextView seeOnMapButton, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.descriptionLabel = descriptionLabel;
    this.descriptionText = descriptionText;
    this.textThree = textThree;
    this.prilaRexMarker = prilaRexMarker;
    this.textFour = textFour;
    this.seeOnMapButton = seeOnMapButton;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. attachToParent true requires a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cell_pickup_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPickupPointBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    missingId: {
      // Each lookup assigns id first, so a break leaves id naming exactly the view that was not
      // found.
      id = 2131296891;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = 2131296893;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131297687;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131297689;
      ImageView prilaRexMarker = ViewBindings.findChildViewById(rootView, id);
      if (prilaRexMarker == null) {
        break missingId;
      }

      id = 2131297690;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131298178;
      TextView seeOnMapButton = ViewBindings.findChildViewById(rootView, id);
      if (seeOnMapButton == null) {
        break missingId;
      }

      id = 2131298186;
      // A view with this id that is not a MaterialButton fails at this generic assignment with
      // ClassCastException, not at the null check.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups, so a wrong root type surfaces only when
      // every child exists.
      return new CellPickupPointBinding((LinearLayout) rootView, descriptionLabel, descriptionText, textThree,
          prilaRexMarker, textFour, seeOnMapButton, button);
    }
    // If textFour alone is missing, for example, id is 2131297690 and that resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
