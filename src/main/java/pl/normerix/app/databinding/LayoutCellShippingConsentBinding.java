/*
 * Binds a ConstraintLayout root containing a title TextView, an icon ImageView, a description
 * TextView and the app's RadioCheckbox control. inflate builds the root from its layout resource
 * and delegates to bind, and bind can also wrap an already inflated view. bind checks the four
 * children in order, throws a NullPointerException naming the first one missing, and otherwise
 * fills every final field through the private constructor.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.components.controls.RadioCheckbox;

public final class LayoutCellShippingConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RadioCheckbox radioCheckbox;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow lookup order: titleText, iconImage, descriptionText, radioCheckbox.
   * titleText and descriptionText share a type, so swapping them would compile and bind the wrong
   * views.
   */
  private LayoutCellShippingConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ImageView iconImage,
      @NonNull TextView descriptionText, @NonNull RadioCheckbox radioCheckbox) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.descriptionText = descriptionText;
    this.radioCheckbox = radioCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCellShippingConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCellShippingConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only contributes layout params. The addView below
    // attaches the view, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131493258, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCellShippingConsentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296783;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296886;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297055;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131298001;
      // Typing the result as RadioCheckbox checks the found view's class, so another view type
      // under this id throws ClassCastException instead of the missing-view error.
      RadioCheckbox radioCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (radioCheckbox == null) {
        break missingId;
      }

      return new LayoutCellShippingConsentBinding((ConstraintLayout) rootView, titleText, iconImage,
          descriptionText, radioCheckbox);
    }
    // The failed id becomes a resource name, so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
