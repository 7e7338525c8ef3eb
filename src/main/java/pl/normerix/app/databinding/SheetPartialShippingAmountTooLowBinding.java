/*
 * Gives typed access to the sheet_partial_shipping_amount_too_low layout: two text views, an icon,
 * a button and the CoordinatorLayout root, which is also exposed as container. inflate builds the
 * tree and calls bind. bind checks the children in the order messageText, titleText, icon, button.
 * The first one missing stops the search, and its ID goes into the NullPointerException message.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.R;

public final class SheetPartialShippingAmountTooLowBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final MaterialButton button;

  private SheetPartialShippingAmountTooLowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView messageText, @NonNull TextView titleText, @NonNull ImageView icon,
      @NonNull CoordinatorLayout container, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.titleText = titleText;
    this.icon = icon;
    this.container = container;
    this.button = button;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPartialShippingAmountTooLowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPartialShippingAmountTooLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. When attachToParent is true, the
    // view is added to parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.sheet_partial_shipping_amount_too_low, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPartialShippingAmountTooLowBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. After a break it still holds the ID of the child that
    // was not found, for example the icon's ID if icon is the first absent view.
    missingId: {
      id = 2131296508;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131297124;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root cast happens before the button lookup. A non-CoordinatorLayout root therefore
      // throws ClassCastException even if the button is also missing.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = 2131298445;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new SheetPartialShippingAmountTooLowBinding((CoordinatorLayout) rootView, messageText,
          titleText, icon, container, button);
    }
    // Reached only through a break. The ID is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
