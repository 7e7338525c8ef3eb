/*
 * Binds a card layout with four LinearLayout variant containers (guest, card, error and loading)
 * inside a FrameLayout root, plus buttons, titles, a progress bar and an included barcode layout
 * wrapped in its own binding. inflate creates the tree and passes it to bind. bind resolves all
 * twelve views in ascending id order, binds the barcode include as soon as it is found, and
 * returns a binding only when every view exists; otherwise it throws naming the first missing id.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonCompactSpecial;
import pl.normerix.app.presentation.common.components.buttons.ButtonTextlinkPrefixed;

/**
 * Binding for R.layout.layout_my_hebe_card. Every field must be found under the root, including
 * the nested includeLayoutBarcode layout, or bind throws.
 */
public final class LayoutZenvaRaCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutBarcodeBinding includeLayoutBarcode;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ButtonCompactSpecial compactButton;

  @NonNull
  public final LinearLayout guestVariant;

  @NonNull
  public final LinearLayout loadingVariant;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView cardTitleText;

  @NonNull
  public final LinearLayout cardVariant;

  @NonNull
  public final ButtonTextlinkPrefixed textlinkButton;

  @NonNull
  public final TextView errorTitleText;

  @NonNull
  public final LinearLayout errorVariant;

  @NonNull
  public final TextView guestTitleText;

  /**
   * Parameter order differs from both field order and lookup order; several parameters share a
   * type, LinearLayout for the four variants and TextView for the three titles, so a positional
   * swap among them compiles but binds the wrong view.
   */
  private LayoutZenvaRaCardBinding(@NonNull FrameLayout rootView, @NonNull LayoutBarcodeBinding includeLayoutBarcode,
      @NonNull MaterialButton button, @NonNull ButtonCompactSpecial compactButton,
      @NonNull LinearLayout guestVariant, @NonNull LinearLayout loadingVariant,
      @NonNull ProgressBar progressBar, @NonNull TextView cardTitleText,
      @NonNull LinearLayout cardVariant, @NonNull ButtonTextlinkPrefixed textlinkButton,
      @NonNull TextView errorTitleText, @NonNull LinearLayout errorVariant, @NonNull TextView guestTitleText) {
    this.rootView = rootView;
    this.includeLayoutBarcode = includeLayoutBarcode;
    this.button = button;
    this.compactButton = compactButton;
    this.guestVariant = guestVariant;
    this.loadingVariant = loadingVariant;
    this.progressBar = progressBar;
    this.cardTitleText = cardTitleText;
    this.cardVariant = cardVariant;
    this.textlinkButton = textlinkButton;
    this.errorTitleText = errorTitleText;
    this.errorVariant = errorVariant;
    this.guestTitleText = guestTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZenvaRaCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZenvaRaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, parent must be non-null, and the root
    // is added afterwards with addView.
    View root = inflater.inflate(R.layout.layout_my_hebe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZenvaRaCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named below.
    int id;
    // A null lookup breaks out with id holding that view's id; since lookups run in ascending id
    // order, the reported view is the lowest-numbered missing one.
    missingId: {
      id = 2131296601;
      TextView guestTitleText = ViewBindings.findChildViewById(rootView, id);
      if (guestTitleText == null) {
        break missingId;
      }

      id = 2131296602;
      LinearLayout guestVariant = ViewBindings.findChildViewById(rootView, id);
      if (guestVariant == null) {
        break missingId;
      }

      id = 2131297022;
      TextView cardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleText == null) {
        break missingId;
      }

      id = 2131297024;
      LinearLayout cardVariant = ViewBindings.findChildViewById(rootView, id);
      if (cardVariant == null) {
        break missingId;
      }

      id = 2131297120;
      TextView errorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleText == null) {
        break missingId;
      }

      id = 2131297121;
      LinearLayout errorVariant = ViewBindings.findChildViewById(rootView, id);
      if (errorVariant == null) {
        break missingId;
      }

      id = 2131297191;
      View includeLayoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutBarcode == null) {
        break missingId;
      }
      // The barcode include is bound immediately, so an exception from LayoutBarcodeBinding.bind
      // ends this method before loadingVariant and the later views are searched.
      LayoutBarcodeBinding barcodeBinding = LayoutBarcodeBinding.bind(includeLayoutBarcode);

      id = 2131297330;
      LinearLayout loadingVariant = ViewBindings.findChildViewById(rootView, id);
      if (loadingVariant == null) {
        break missingId;
      }

      id = 2131297977;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131298027;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131298258;
      // The custom button type is checked only by the generic cast on assignment, so a view of
      // another class under this id throws ClassCastException rather than reporting a missing
      // view.
      ButtonCompactSpecial compactButton = ViewBindings.findChildViewById(rootView, id);
      if (compactButton == null) {
        break missingId;
      }

      id = 2131298266;
      ButtonTextlinkPrefixed textlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (textlinkButton == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs only after all twelve lookups succeed; barcodeBinding
      // fills the includeLayoutBarcode slot, and the raw include view itself is not kept.
      return new LayoutZenvaRaCardBinding((FrameLayout) rootView, barcodeBinding, button,
          compactButton, guestVariant, loadingVariant, progressBar, cardTitleText, cardVariant, textlinkButton,
          errorTitleText, errorVariant, guestTitleText);
    }
    // Only one id is ever reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
