/*
 * Holds typed references to the views of the cell_radio_payment layout: a radio button with an
 * icon, a title and a subtitle, an action button and a nested RecyclerView. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each required child by ID and either
 * constructs the binding or throws a NullPointerException naming the first ID it could not find.
 * The root must be a ConstraintLayout because bind casts it, and every field is final once the
 * binding is built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import pl.normerix.app.R;

public final class CellRadioPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the optionsRecycler ID, not under an ID matching this field's name.
   */
  @NonNull
  public final RecyclerView payByLinksRecycler;

  /**
   * Looked up under the formButton ID.
   */
  @NonNull
  public final MaterialButton rightActionButton;

  @NonNull
  public final ImageView radioImage;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final TextView radioSubtitle;

  @NonNull
  public final TextView descriptionText;

  private CellRadioPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView payByLinksRecycler, @NonNull MaterialButton rightActionButton,
      @NonNull ImageView radioImage, @NonNull MaterialRadioButton radioButton,
      @NonNull TextView radioSubtitle, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.payByLinksRecycler = payByLinksRecycler;
    this.rightActionButton = rightActionButton;
    this.radioImage = radioImage;
    this.radioButton = radioButton;
    this.radioSubtitle = radioSubtitle;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRadioPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: there is no parent to take layout parameters from, and nothing is added
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRadioPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching is left to addView below, so the view handed
    // to bind is always the inflated layout and never the parent. A non-null parent still supplies
    // the layout parameters for the root.
    View root = inflater.inflate(R.layout.cell_radio_payment, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRadioPaymentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break out of missingId it identifies the
    // absent view, so the lookup order decides which ID is reported when several are missing.
    int id;
    missingId: {
      id = R.id.optionsRecycler;
      RecyclerView payByLinksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (payByLinksRecycler == null) {
        break missingId;
      }

      id = R.id.radioButton;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // These field names differ from their IDs: radioImage, radioSubtitle and descriptionText come from
      // radioIcon, radioSubtitle and radioTitle.
      id = R.id.radioIcon;
      ImageView radioImage = ViewBindings.findChildViewById(rootView, id);
      if (radioImage == null) {
        break missingId;
      }

      id = R.id.radioSubtitle;
      TextView radioSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (radioSubtitle == null) {
        break missingId;
      }

      id = R.id.radioTitle;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.formButton;
      MaterialButton rightActionButton = ViewBindings.findChildViewById(rootView, id);
      if (rightActionButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast fails with a ClassCastException if the
      // root is not a ConstraintLayout.
      return new CellRadioPaymentBinding((ConstraintLayout) rootView, payByLinksRecycler,
          rightActionButton, radioImage, radioButton, radioSubtitle, descriptionText);
    }
    // Turns the numeric ID into its resource name, so the exception names the view the layout
    // lacks rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
