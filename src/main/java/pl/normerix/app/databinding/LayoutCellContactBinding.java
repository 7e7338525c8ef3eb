/*
 * Binds a ConstraintLayout root with six children: an hours TextView, two ImageViews, a
 * ProgressBar and two more TextViews. inflate builds the view from its layout resource and hands
 * the new root to bind, and bind can also wrap a view inflated elsewhere. Every field is final and
 * set once in the private constructor. The root's class is checked only by the cast at the end of
 * bind.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCellContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hours;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Parameters follow the lookup order in bind. The two ImageViews, and the three TextViews, can
   * each be swapped without a compile error, which would bind the wrong views.
   */
  private LayoutCellContactBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hours,
      @NonNull ImageView firstImage, @NonNull ProgressBar progressBar,
      @NonNull ImageView secondImage, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.hours = hours;
    this.firstImage = firstImage;
    this.progressBar = progressBar;
    this.secondImage = secondImage;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCellContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCellContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, provides layout params during inflation. The view is attached
    // afterwards by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131493255, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCellContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is hours, firstImage, progressBar, secondImage, secondText, thirdText. The
    // first miss stops the block and is the one named.
    missingId: {
      id = 2131296893;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = 2131297001;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131297982;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131298322;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131298350;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131298434;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast runs last, so a missing child is reported before a wrong root type. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      return new LayoutCellContactBinding((ConstraintLayout) rootView, hours, firstImage,
          progressBar, secondImage, secondText, thirdText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
