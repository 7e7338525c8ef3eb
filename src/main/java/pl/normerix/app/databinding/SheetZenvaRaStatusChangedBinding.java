/*
 * Binds a LinearLayout-rooted sheet with a primary button, a title, a subtitle and an icon.
 * inflate builds the tree and hands the root to bind. bind looks up the four children in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first missing
 * id.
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

import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;

public final class SheetZenvaRaStatusChangedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView;

  private SheetZenvaRaStatusChangedBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWidePrimary primaryButton, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetZenvaRaStatusChangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetZenvaRaStatusChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the sheet's own root, which bind needs. If
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(2131493496, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetZenvaRaStatusChangedBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view.
    int id;
    missingId: {
      // The button is looked up first, then the title, subtitle and icon. For example, if only the
      // subtitle is absent, the first two checks pass and the break leaves id on the subtitle's
      // id.
      id = 2131296902;
      ButtonWidePrimary primaryButton = (ButtonWidePrimary) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131297484;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297485;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131297486;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root is cast without a check, so any root other than a LinearLayout fails here with a
      // ClassCastException.
      return new SheetZenvaRaStatusChangedBinding((LinearLayout) rootView, primaryButton, titleView,
          subtitleView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
