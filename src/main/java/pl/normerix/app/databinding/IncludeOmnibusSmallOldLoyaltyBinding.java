/*
 * Binds the include_omnibus_small_old_loyalty layout, a LinearLayout root whose fields cover a
 * regular-price row, a loyalty price text, a lowest-price row with its value text and a spacing
 * view. inflate builds the view tree and bind collects the five children by ID, in that order,
 * refusing to build the binding if any is absent. Nothing is cached between calls, so each inflate
 * call yields a new tree and a new binding.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/**
 * Binding for include_omnibus_small_old_loyalty. Every view it names must be present for bind to succeed.
 */
public final class IncludeOmnibusSmallOldLoyaltyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout regularPriceRow;

  @NonNull
  public final TextView loyaltyPriceValue;

  @NonNull
  public final LinearLayout lowestPriceRow;

  @NonNull
  public final TextView lowestPriceValue;

  @NonNull
  public final View omnibusSpacing;

  private IncludeOmnibusSmallOldLoyaltyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout regularPriceRow, @NonNull TextView loyaltyPriceValue, @NonNull LinearLayout lowestPriceRow, @NonNull TextView lowestPriceValue, @NonNull View omnibusSpacing) {
    this.rootView = rootView;
    this.regularPriceRow = regularPriceRow;
    this.loyaltyPriceValue = loyaltyPriceValue;
    this.lowestPriceRow = lowestPriceRow;
    this.lowestPriceValue = lowestPriceValue;
    this.omnibusSpacing = omnibusSpacing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOmnibusSmallOldLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the result is detached, and its root has no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOmnibusSmallOldLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout parameters for that
    // parent. Attaching, if asked, is a separate addView call.
    View root = inflater.inflate(R.layout.include_omnibus_small_old_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOmnibusSmallOldLoyaltyBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so when a break leaves this block, id names
    // exactly the view that was missing.
    missingId: {
      id = R.id.regularPriceRow;
      LinearLayout regularPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (regularPriceRow == null) {
        break missingId;
      }

      id = R.id.loyaltyPriceValue;
      TextView loyaltyPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPriceValue == null) {
        break missingId;
      }

      id = R.id.lowestPriceRow;
      LinearLayout lowestPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceRow == null) {
        break missingId;
      }

      id = R.id.lowestPriceValue;
      TextView lowestPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceValue == null) {
        break missingId;
      }

      id = R.id.omnibusSpacing;
      View omnibusSpacing = ViewBindings.findChildViewById(rootView, id);
      if (omnibusSpacing == null) {
        break missingId;
      }

      return new IncludeOmnibusSmallOldLoyaltyBinding((LinearLayout) rootView, regularPriceRow, loyaltyPriceValue, lowestPriceRow, lowestPriceValue, omnibusSpacing);
    }
    // getResourceName gives the package:type/entry form of the ID, so the text ends in something
    // like id/lowestPriceValue. It throws Resources.NotFoundException instead if the ID has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
