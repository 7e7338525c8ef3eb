/*
 * Binds a transaction row rooted at a LinearLayout that holds a vendor cell, an included divider,
 * date and status texts, an action button, a container frame and a progress bar. Both inflate
 * overloads reach bind, which looks the children up by id and builds the binding only when all
 * seven are found; the first missing one is named in a NullPointerException. The divider is
 * wrapped in its own IncludeDividerBinding, and the field holds that nested binding rather than a
 * raw view.
 */
package pl.normerix.app.databinding;

import android.widget.ProgressBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellOrderVendor;

public final class ItemTorveVexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared first but looked up last in bind, so a missing progress bar is reported only after
   * every other child was found.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CellOrderVendor vendor;

  @NonNull
  public final IncludeDividerBinding divider;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView statusText;

  /**
   * Filled from the view with id transactionContainer, which is the name the exception shows if it
   * is missing.
   */
  @NonNull
  public final FrameLayout container;

  private ItemTorveVexBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull CellOrderVendor vendor, @NonNull IncludeDividerBinding divider,
      @NonNull TextView dateText, @NonNull MaterialButton actionButton,
      @NonNull TextView statusText, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.vendor = vendor;
    this.divider = divider;
    this.dateText = dateText;
    this.actionButton = actionButton;
    this.statusText = statusText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTorveVexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTorveVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the view is attached by the addView below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_offline_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTorveVexBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with id still naming it.
    int id;
    missingId: {
      id = R.id.vendor;
      CellOrderVendor vendor = (CellOrderVendor) ViewBindings.findChildViewById(rootView, id);
      if (vendor == null) {
        break missingId;
      }

      id = R.id.divider;
      // Fetched as a plain View because the divider is handed to its own binding class instead of
      // being cast.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Any exception thrown inside IncludeDividerBinding.bind propagates directly and is not
      // turned into this method's missing-id message.
      IncludeDividerBinding binding_divider = IncludeDividerBinding.bind(divider);

      id = R.id.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.transactionContainer;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // No explicit cast here; the generic return type of findChildViewById is inferred from the
      // ProgressBar variable.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Argument order follows the constructor, with progressBar first, not the order of the
      // lookups above.
      return new ItemTorveVexBinding((LinearLayout) rootView, progressBar, vendor, binding_divider,
          dateText, actionButton, statusText, container);
    }
    // Names only the first missing id, e.g. "pl.normerix.app:id/transactionContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
