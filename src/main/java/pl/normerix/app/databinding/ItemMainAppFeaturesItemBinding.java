/*
 * Binds a layout rooted at a FrameLayout with three children: a label text, an icon image and a
 * value text. inflate creates the view and passes it to bind, which finds each child by id in the
 * order label, icon, value, stops at the first one absent and throws a NullPointerException naming
 * it; otherwise it returns a binding holding all three.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class ItemMainAppFeaturesItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView value;

  private ItemMainAppFeaturesItemBinding(@NonNull FrameLayout rootView, @NonNull TextView label,
      @NonNull ImageView icon, @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.icon = icon;
    this.value = value;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainAppFeaturesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainAppFeaturesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only contributes layout params; the explicit addView below runs only when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_main_app_features_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainAppFeaturesItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with id still naming it.
    int id;
    missingId: {
      id = R.id.label;
      // A view found under this id but not a TextView fails on the cast with ClassCastException,
      // which is not turned into the missing-id message.
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a FrameLayout.
      return new ItemMainAppFeaturesItemBinding((FrameLayout) rootView, label, icon, value);
    }
    // For a missing value view this yields a name such as "pl.normerix.app:id/value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
