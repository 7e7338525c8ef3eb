/*
 * Binds the cell_two_columns layout: a ConstraintLayout row with a label, a value, an extra text
 * view and a Barrier. bind resolves the four children by ID and constructs the binding only if all
 * of them exist; otherwise it throws a NullPointerException naming the first missing ID. Callers
 * reach the views through the public fields once bind has returned.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class CellTwoColumnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper whose position follows the edge of the views it references.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Looked up under the extraText ID.
   */
  @NonNull
  public final TextView textDiamonds;

  @NonNull
  public final TextView labelText;

  /**
   * Looked up under the valueText ID.
   */
  @NonNull
  public final TextView text2;

  private CellTwoColumnsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView textDiamonds, @NonNull TextView labelText, @NonNull TextView text2) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.textDiamonds = textDiamonds;
    this.labelText = labelText;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTwoColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: nothing supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTwoColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; addView below does any attaching.
    View root = inflater.inflate(R.layout.cell_two_columns, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTwoColumnsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go barrier, textDiamonds, labelText, text2. The exception names the first one
    // absent.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView textDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (textDiamonds == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a
      // ClassCastException.
      return new CellTwoColumnsBinding((ConstraintLayout) rootView, barrier, textDiamonds, labelText,
          text2);
    }
    // Turns the ID that caused the break into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
