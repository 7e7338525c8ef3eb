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

/**
 * Typed handles to the views of cell_radio_payment, all non-null once built. The root must be a
 * ConstraintLayout.
 */
public final class CellRadioPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final MaterialButton formButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private CellRadioPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView optionsRecycler, @NonNull MaterialButton formButton,
      @NonNull ImageView iconImage, @NonNull MaterialRadioButton radioButton,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.optionsRecycler = optionsRecycler;
    this.formButton = formButton;
    this.iconImage = iconImage;
    this.radioButton = radioButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRadioPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRadioPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the parent only supplies layout params. Attaching is done below, so
    // the method always returns the inflated view itself and not the parent.
    View root = inflater.inflate(R.layout.cell_radio_payment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRadioPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore reports the first missing view
    // in this order.
    missingId: {
      id = R.id.optionsRecycler;
      RecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }

      id = R.id.radioButton;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // These field names differ from their IDs: iconImage, subtitleText and titleText come from
      // radioIcon, radioSubtitle and radioTitle.
      id = R.id.radioIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.radioSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.radioTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.formButton;
      MaterialButton formButton = ViewBindings.findChildViewById(rootView, id);
      if (formButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new CellRadioPaymentBinding((ConstraintLayout) rootView, optionsRecycler,
          formButton, iconImage, radioButton, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message holds the resource name, in
    // the form package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
