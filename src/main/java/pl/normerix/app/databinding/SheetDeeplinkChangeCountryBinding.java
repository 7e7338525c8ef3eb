package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;

public final class SheetDeeplinkChangeCountryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView messageView;

  private SheetDeeplinkChangeCountryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonWidePrimary primaryButton, @NonNull TextView titleView,
      @NonNull ImageView iconView, @NonNull MaterialButton actionButton,
      @NonNull TextView messageView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.titleView = titleView;
    this.iconView = iconView;
    this.actionButton = actionButton;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDeeplinkChangeCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDeeplinkChangeCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is its own root. When
    // attachToParent is set, parent must be non-null, since the view is added to it directly.
    View root = inflater.inflate(2131493487, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDeeplinkChangeCountryBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if both the title
    // view and the icon view were absent, the break happens after the second lookup and the
    // message names the title's id.
    missingId: {
      id = 2131296648;
      ButtonWidePrimary primaryButton = (ButtonWidePrimary) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131296893;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297158;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131298054;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131298434;
      TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a CoordinatorLayout fails
      // here with a ClassCastException rather than the missing-view error.
      return new SheetDeeplinkChangeCountryBinding((CoordinatorLayout) rootView, primaryButton,
          titleView, iconView, actionButton, messageView);
    }
    // Turns the id left by the last lookup into its resource name, so the exception says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
