/*
 * Binds R.layout.cell_checkbox, a label next to a Material checkbox, to typed fields. The inflate
 * overloads build the tree and defer to bind. bind requires both children by id and throws, naming
 * the first one that is absent.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class CellCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialCheckBox checkBox;

  private CellCheckboxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull MaterialCheckBox checkBox) {
    this.rootView = rootView;
    this.label = label;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params; addView
    // then attaches it only on request, with a non-null parent.
    View root = inflater.inflate(R.layout.cell_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run label then checkBox, so with both missing the message names label.
      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // The checkbox view must be a MaterialCheckBox or a subclass; a plain CheckBox under this id
      // throws ClassCastException.
      MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The LinearLayout-free root here must be a ConstraintLayout; the cast happens after both
      // children resolve.
      return new CellCheckboxBinding((ConstraintLayout) rootView, label, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
