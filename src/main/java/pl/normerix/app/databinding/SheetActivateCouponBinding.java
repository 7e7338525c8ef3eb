/*
 * Wraps the sheet_activate_coupon layout, whose root is a LinearLayout, in typed references to its
 * seven required children: three wide buttons of different styles, a container, an icon and two
 * text views. inflate inflates the layout, optionally adds it to a parent, and delegates to bind.
 * bind resolves each id in turn and throws a NullPointerException naming the first missing one;
 * otherwise it passes every view to the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSecondary;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSpecial;

public final class SheetActivateCouponBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(). The cast to LinearLayout happens in bind, after all children
   * have been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWideSpecial specialButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ButtonWideSecondary secondaryButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  /**
   * Called only by bind, after it has confirmed that none of the arguments is null.
   */
  private SheetActivateCouponBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWideSpecial specialButton, @NonNull LinearLayout container,
      @NonNull ButtonWideSecondary secondaryButton, @NonNull TextView messageText,
      @NonNull ButtonWidePrimary primaryButton, @NonNull ImageView icon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.specialButton = specialButton;
    this.container = container;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
    this.primaryButton = primaryButton;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetActivateCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not applied until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetActivateCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root; with true it would return
    // the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.sheet_activate_coupon, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetActivateCouponBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after the block names the failing view.
    int id;
    missingId: {
      // Checked in this order; when several views are missing, only the first is reported.
      id = 2131296294;
      // Null when no descendant has the id. The generic result is cast to the declared type, so a
      // view of another class throws ClassCastException.
      ButtonWideSpecial specialButton = ViewBindings.findChildViewById(rootView, id);
      if (specialButton == null) {
        break missingId;
      }

      id = 2131296569;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296580;
      ButtonWideSecondary secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131296889;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131297009;
      ButtonWidePrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131297012;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297124;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new SheetActivateCouponBinding((LinearLayout) rootView, specialButton, container,
          secondaryButton, messageText, primaryButton, icon, titleText);
    }
    // Converts the numeric id to its full resource name for the message; no binding is returned on
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
