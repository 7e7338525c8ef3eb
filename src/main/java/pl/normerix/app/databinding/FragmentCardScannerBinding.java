/*
 * Holds typed references to the views of a scanning screen: a DecoratedBarcodeView, top and bottom
 * frames, two guidelines, two images and a bottom bar, all under a ConstraintLayout root. inflate
 * creates the layout and delegates to bind, and bind checks each required child by ID, throwing on
 * the first one missing. Once built, the binding only hands out the views it found.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class FragmentCardScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The scanner view itself; starting and stopping it is left to whoever holds this binding.
   */
  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Guidelines draw nothing but are still required views here, so a layout variant without them
   * fails to bind.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView scanHintImage;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final Guideline topGuideline;

  private FragmentCardScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView barcodeScanner, @NonNull FrameLayout bottomFrame,
      @NonNull ImageView bottomImage, @NonNull LinearLayout bottomBar,
      @NonNull Guideline bottomGuideline, @NonNull ImageView scanHintImage,
      @NonNull FrameLayout topFrame, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.bottomFrame = bottomFrame;
    this.bottomImage = bottomImage;
    this.bottomBar = bottomBar;
    this.bottomGuideline = bottomGuideline;
    this.scanHintImage = scanHintImage;
    this.topFrame = topFrame;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; it is attached by addView below rather
    // than by the inflater.
    View root = inflater.inflate(2131492989, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardScannerBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in ascending numeric ID order rather than field order, so when several views are
    // absent only the first in that order is reported; if bottomImage and bottomBar were both
    // missing, the message would name only the one checked first.
    missingId: {
      id = 2131296458;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = 2131296481;
      DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = 2131296535;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = 2131297067;
      ImageView scanHintImage = ViewBindings.findChildViewById(rootView, id);
      if (scanHintImage == null) {
        break missingId;
      }

      id = 2131297216;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = 2131297916;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = 2131297917;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = 2131298447;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Arguments are matched to the constructor by position, and several share a type (two
      // FrameLayouts, two ImageViews, two Guidelines), so a swapped pair compiles but binds the
      // wrong view.
      return new FragmentCardScannerBinding((ConstraintLayout) rootView, barcodeScanner, bottomFrame,
          bottomImage, bottomBar, bottomGuideline, scanHintImage, topFrame, topGuideline);
    }
    // Runs only after a break out of the labeled block, when id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
