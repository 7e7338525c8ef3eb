/*
 * Binds a ConstraintLayout-rooted layout holding a DecoratedBarcodeView, two Guidelines, three
 * ImageViews, a FrameLayout, two LinearLayouts and a ProgressBar to final typed fields. bind
 * resolves all ten by ID, and the binding is constructed only if each lookup returns a view;
 * otherwise the first missing ID is named in the thrown exception. inflate creates the tree and
 * calls bind, so both routes apply the same checks.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class FragmentScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The barcode scanner view imported from com.journeyapps.barcodescanner; bind only locates it
   * and does not start or configure it.
   */
  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Guidelines are required children too, so a layout without either guideline ID makes bind throw
   * even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline bottomSheetGuideline;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Guideline topSheetGuideline;

  /**
   * Parameter order is not the lookup order in bind; bottomSheetGuideline and topSheetGuideline
   * share a type, so swapping them at the call would compile unnoticed.
   */
  private FragmentScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView barcodeView, @NonNull LinearLayout bottomLayout,
      @NonNull Guideline bottomSheetGuideline, @NonNull LinearLayout contentLayout,
      @NonNull ImageView flash, @NonNull FrameLayout frame,
      @NonNull ImageView icon, @NonNull ImageView image, @NonNull ProgressBar progress,
      @NonNull Guideline topSheetGuideline) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.bottomLayout = bottomLayout;
    this.bottomSheetGuideline = bottomSheetGuideline;
    this.contentLayout = contentLayout;
    this.flash = flash;
    this.frame = frame;
    this.icon = icon;
    this.image = image;
    this.progress = progress;
    this.topSheetGuideline = topSheetGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the inflated top view because attachToRoot is false; bind casts it, and a
    // requested attach then goes through addView on a non-null parent.
    View root = inflater.inflate(2131493063, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Each break jumps past the return to the error lines below, with id left at the lookup that
    // returned null.
    missingId: {
      // flash is searched first, so if flash and barcodeView are both absent the error names the
      // flash ID, not the scanner view's.
      id = 2131296458;
      ImageView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = 2131296481;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = 2131297067;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297216;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131297281;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297282;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131297916;
      Guideline bottomSheetGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetGuideline == null) {
        break missingId;
      }

      id = 2131297917;
      Guideline topSheetGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topSheetGuideline == null) {
        break missingId;
      }

      id = 2131297977;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131298447;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached after all ten lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentScannerBinding((ConstraintLayout) rootView, barcodeView, bottomLayout,
          bottomSheetGuideline, contentLayout, flash, frame, icon, image, progress,
          topSheetGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
