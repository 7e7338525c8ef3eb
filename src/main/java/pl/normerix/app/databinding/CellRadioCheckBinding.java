/*
 * Binds the cell_radio_check layout: a MaterialRadioButton and a text under a ConstraintLayout
 * root. inflate creates the tree, optionally attaches it, and delegates to bind. bind looks up
 * both children and throws naming the first missing one, casting the root only when it builds the
 * binding.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class CellRadioCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final TextView textOne;

  private CellRadioCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton radioButton, @NonNull TextView textOne) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.textOne = textOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRadioCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRadioCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.cell_radio_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRadioCheckBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    missingId: {
      id = 2131298000;
      // The radio button is looked up first, so when both children are missing the exception names
      // this id.
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = 2131298349;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed, so a wrong root type fails here with
      // ClassCastException.
      return new CellRadioCheckBinding((ConstraintLayout) rootView, radioButton, textOne);
    }
    // For example, a missing text leaves id at 2131298349, whose resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
