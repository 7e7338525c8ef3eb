/*
 * Binds the include_omnibus_small_default layout: a LinearLayout root holding three price rows
 * (loyalty, lowest and regular), each a LinearLayout paired with a TextView for its value, plus a
 * spacing view. inflate creates the tree and passes it to bind, and bind can also be given a tree
 * inflated elsewhere. Seven lookups run in declaration order, and the first one that finds nothing
 * ends the search with an exception. A binding object therefore exists only with all seven views
 * set.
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
 * Binding for include_omnibus_small_default. Every view it names must be present for bind to succeed.
 */
public final class IncludeOmnibusSmallDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loyaltyRow;

  @NonNull
  public final TextView loyaltyPriceValue;

  @NonNull
  public final LinearLayout lowestPriceRow;

  @NonNull
  public final TextView lowestPriceValue;

  @NonNull
  public final LinearLayout regularPriceRow;

  @NonNull
  public final TextView regularPriceValue;

  /**
   * Declared as plain View, so the lookup accepts any view class carrying this ID.
   */
  @NonNull
  public final View omnibusSpacing;

  private IncludeOmnibusSmallDefaultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loyaltyRow, @NonNull TextView loyaltyPriceValue, @NonNull LinearLayout lowestPriceRow, @NonNull TextView lowestPriceValue, @NonNull LinearLayout regularPriceRow, @NonNull TextView regularPriceValue, @NonNull View omnibusSpacing) {
    this.rootView = rootView;
    this.loyaltyRow = loyaltyRow;
    this.loyaltyPriceValue = loyaltyPriceValue;
    this.lowestPriceRow = lowestPriceRow;
    this.lowestPriceValue = lowestPriceValue;
    this.regularPriceRow = regularPriceRow;
    this.regularPriceValue = regularPriceValue;
    this.omnibusSpacing = omnibusSpacing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOmnibusSmallDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOmnibusSmallDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_omnibus_small_default, parent, false);
    // With attachToParent true, the root is added as the last child of parent, and parent must not
    // be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOmnibusSmallDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the code after it, skipping the constructor
    // call, so one exit path serves all seven checks.
    missingId: {
      id = R.id.loyaltyRow;
      // findChildViewById is generic, so its result is cast to LinearLayout on assignment. A view
      // of another class under this ID throws ClassCastException instead of the missing-view
      // error.
      LinearLayout loyaltyRow = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRow == null) {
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

      id = R.id.regularPriceRow;
      LinearLayout regularPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (regularPriceRow == null) {
        break missingId;
      }

      id = R.id.regularPriceValue;
      TextView regularPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (regularPriceValue == null) {
        break missingId;
      }

      id = R.id.omnibusSpacing;
      View omnibusSpacing = ViewBindings.findChildViewById(rootView, id);
      if (omnibusSpacing == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new IncludeOmnibusSmallDefaultBinding((LinearLayout) rootView, loyaltyRow, loyaltyPriceValue, lowestPriceRow, lowestPriceValue, regularPriceRow, regularPriceValue, omnibusSpacing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
