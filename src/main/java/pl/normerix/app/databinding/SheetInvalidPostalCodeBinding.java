/*
 * Binds a LinearLayout-rooted sheet with a title, an icon, an action button and a message text.
 * inflate produces the view tree and calls bind. bind looks up the four children one after another
 * and throws a NullPointerException naming the first id it cannot find, so a returned binding
 * always has every field set.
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

public final class SheetInvalidPostalCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView messageView;

  private SheetInvalidPostalCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleView, @NonNull ImageView iconView,
      @NonNull MaterialButton actionButton, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.actionButton = actionButton;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetInvalidPostalCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetInvalidPostalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the sheet's own root for bind. If attachToParent
    // is true, parent must be non-null, because it receives the view through addView.
    View root = inflater.inflate(2131493493, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetInvalidPostalCodeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view.
    int id;
    // Four lookups run in a fixed order. For example, a layout that lacks only the action button
    // passes the title and icon checks, then breaks with id set to the action button's id.
    missingId: {
      id = 2131296508;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297158;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297601;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131298431;
      TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked, so the layout root must stay a LinearLayout for
      // bind to succeed.
      return new SheetInvalidPostalCodeBinding((LinearLayout) rootView, titleView, iconView,
          actionButton, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
