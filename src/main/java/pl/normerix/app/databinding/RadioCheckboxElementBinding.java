/*
 * Binds a single checkbox-with-label row: a LinearLayout root holding a MaterialCheckBox and a
 * TextView label. The views come either from inflate or from an existing tree passed to bind.
 * Either way, bind checks the checkbox first and then the label, and throws on the first one not
 * found.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/** Holds the views of R.layout.radio_checkbox_element. */
public final class RadioCheckboxElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkboxView;

  @NonNull
  public final TextView label;

  private RadioCheckboxElementBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox checkboxView, @NonNull TextView label) {
    this.rootView = rootView;
    this.checkboxView = checkboxView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioCheckboxElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioCheckboxElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attach makes it build layout params for that
    // parent while leaving the add, if any, to the next step.
    View root = inflater.inflate(R.layout.radio_checkbox_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioCheckboxElementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkboxView;
      MaterialCheckBox checkboxView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new RadioCheckboxElementBinding((LinearLayout) rootView, checkboxView, label);
    }
    // getResourceName gives the full name, for example pl.normerix.app:id/label, so the message
    // identifies the missing view rather than just its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
