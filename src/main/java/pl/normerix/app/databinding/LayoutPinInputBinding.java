/*
 * Gives typed access to the error text and the PIN entry view of the PIN input layout, whose top
 * view is a ConstraintLayout. The inflate overloads inflate the layout and hand its root to bind.
 * bind looks up both views and throws a NullPointerException naming the first id it cannot find.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chaos.view.PinView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class LayoutPinInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pinErrorText;

  @NonNull
  public final PinView pinView;

  private LayoutPinInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView pinErrorText,
      @NonNull PinView pinView) {
    this.rootView = rootView;
    this.pinErrorText = pinErrorText;
    this.pinView = pinView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards only when attachToParent is true; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_pin_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPinInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // The field pinErrorText holds the view whose id is pinTextView. The names differ, so match
      // field to layout by this lookup, not by name.
      id = R.id.pinTextView;
      TextView pinErrorText = ViewBindings.findChildViewById(rootView, id);
      if (pinErrorText == null) {
        break missingId;
      }

      id = R.id.pinView;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // both children were found.
      return new LayoutPinInputBinding((ConstraintLayout) rootView, pinErrorText, pinView);
    }
    // Example: with pinTextView present but pinView absent, id still holds pinView's id here, so
    // the message names pinView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
