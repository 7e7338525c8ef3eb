/*
 * Binds the sheet_partial_shipping_consent layout: a secondary and a confirm button, two text
 * views, an icon, a FrameLayout and the CoordinatorLayout root, which is also exposed as
 * container. Both inflate overloads end in bind. bind runs six ID lookups in a fixed order and
 * constructs the binding only when all succeed. Otherwise it throws NullPointerException naming
 * the first missing view. Callers therefore either get every field non-null or get an exception,
 * never a partial result.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSecondary;

public final class SheetPartialShippingConsentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonWideSecondary secondaryButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout frame;

  /**
   * Filled from the root view by bind, so it is the same object as rootView and getRoot().
   */
  @NonNull
  public final CoordinatorLayout container;

  private SheetPartialShippingConsentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonWideSecondary secondaryButton, @NonNull TextView descriptionText,
      @NonNull MaterialButton confirmButton, @NonNull TextView detailsText,
      @NonNull ImageView icon, @NonNull FrameLayout frame, @NonNull CoordinatorLayout container) {
    this.rootView = rootView;
    this.secondaryButton = secondaryButton;
    this.descriptionText = descriptionText;
    this.confirmButton = confirmButton;
    this.detailsText = detailsText;
    this.icon = icon;
    this.frame = frame;
    this.container = container;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPartialShippingConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPartialShippingConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false yields the layout's own root with
    // parent-based layout params. The optional addView that follows requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.sheet_partial_shipping_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPartialShippingConsentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first gap. For example, if detailsText is
    // absent, id holds the detailsText ID when the break fires, and icon and frame are never
    // searched for.
    missingId: {
      id = R.id.secondaryButton;
      ButtonWideSecondary secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131296508;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131297124;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. By this point all six children have been found, so a
      // wrong root type is the only failure left.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // rootView is passed twice, once as the root and once as container, so both fields share one
      // instance.
      return new SheetPartialShippingConsentBinding((CoordinatorLayout) rootView, secondaryButton,
          descriptionText, confirmButton, detailsText, icon, frame, container);
    }
    // getResourceName turns the stored numeric ID into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
