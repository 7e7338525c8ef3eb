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
 * the nested barcode layout, or bind throws.
 */
public final class LayoutZenvaRaCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutBarcodeBinding barcode;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ButtonCompactSpecial compactButton;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final ButtonTextlinkPrefixed textlinkButton;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters are positional and several share a type: four LinearLayout rows and three
   * TextViews. A swapped argument still compiles but binds the wrong view, so bind must pass them
   * in exactly this order.
   */
  private LayoutZenvaRaCardBinding(@NonNull FrameLayout rootView, @NonNull LayoutBarcodeBinding barcode,
      @NonNull MaterialButton button, @NonNull ButtonCompactSpecial compactButton,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout fourthRow,
      @NonNull ProgressBar progressBar, @NonNull TextView secondText,
      @NonNull LinearLayout secondRow, @NonNull ButtonTextlinkPrefixed textlinkButton,
      @NonNull TextView thirdText, @NonNull LinearLayout thirdRow, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.button = button;
    this.compactButton = compactButton;
    this.firstRow = firstRow;
    this.fourthRow = fourthRow;
    this.progressBar = progressBar;
    this.secondText = secondText;
    this.secondRow = secondRow;
    this.textlinkButton = textlinkButton;
    this.thirdText = thirdText;
    this.thirdRow = thirdRow;
    this.titleText = titleText;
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
    // attachToRoot is false so the inflated root, not parent, is returned and bound; parent still
    // provides layout params. A true attachToParent with a null parent fails at addView.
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
    // Lookups run in ascending id order. When several views are missing, that order decides which
    // one the error names.
    missingId: {
      id = 2131296601;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296602;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131297022;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297024;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131297120;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131297121;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131297191;
      View barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }
      // The include is bound right after it is found, so any exception from
      // LayoutBarcodeBinding.bind surfaces before the remaining lookups run.
      LayoutBarcodeBinding barcodeBinding = LayoutBarcodeBinding.bind(barcode);

      id = 2131297330;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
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
      ButtonCompactSpecial compactButton = ViewBindings.findChildViewById(rootView, id);
      if (compactButton == null) {
        break missingId;
      }

      id = 2131298266;
      ButtonTextlinkPrefixed textlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (textlinkButton == null) {
        break missingId;
      }

      return new LayoutZenvaRaCardBinding((FrameLayout) rootView, barcodeBinding, button,
          compactButton, firstRow, fourthRow, progressBar, secondText, secondRow, textlinkButton,
          thirdText, thirdRow, titleText);
    }
    // getResourceName yields a "package:type/entry" string, so the message reads like "Missing
    // required view with ID: package:id/entry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
