/*
 * Binds a description row rooted at a ConstraintLayout with one text and one icon. inflate creates
 * the view and hands it to bind, which looks up descriptionText and then descriptionIcon; if
 * either is absent it throws a NullPointerException naming that id, otherwise it returns a binding
 * holding both.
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

import pl.normerix.app.R;

public final class ItemMyStatusVipBenefitDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id descriptionText, and icon from descriptionIcon, so the field
   * names and the ids differ.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView icon;

  private ItemMyStatusVipBenefitDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView text, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.text = text;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyStatusVipBenefitDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyStatusVipBenefitDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attachment to the addView call below, so the view is bound the same
    // way whether or not it is attached; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_status_vip_benefit_description, parent,
      false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyStatusVipBenefitDescriptionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with id still naming it.
    int id;
    missingId: {
      id = R.id.descriptionText;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.descriptionIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemMyStatusVipBenefitDescriptionBinding((ConstraintLayout) rootView, text, icon);
    }
    // Names the first missing id, e.g. "pl.normerix.app:id/descriptionIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
