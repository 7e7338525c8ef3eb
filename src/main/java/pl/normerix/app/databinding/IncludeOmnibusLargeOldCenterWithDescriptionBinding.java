/*
 * Binds include_omnibus_large_old_center_with_description, whose ConstraintLayout root holds a
 * title, subtitle and description TextView. Both inflate overloads end in bind, which searches
 * below the root for titleText, subtitleText and description in that order and returns a binding
 * only when all three are found.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/**
 * Binding for include_omnibus_large_old_center_with_description. Every view it names must be present for bind to succeed.
 */
public final class IncludeOmnibusLargeOldCenterWithDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView description;

  /**
   * Only bind constructs this, so the three text fields are never null.
   */
  private IncludeOmnibusLargeOldCenterWithDescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView description) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOmnibusLargeOldCenterWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unparented root, so layout params from the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOmnibusLargeOldCenterWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root for bind; attaching, when asked for, is
    // done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_omnibus_large_old_center_with_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOmnibusLargeOldCenterWithDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still holding its ID; a root that is not a
    // ViewGroup makes the first lookup fail, so the message names titleText.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new IncludeOmnibusLargeOldCenterWithDescriptionBinding((ConstraintLayout) rootView, titleText, subtitleText, description);
    }
    // Resource name of the first missing ID, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
