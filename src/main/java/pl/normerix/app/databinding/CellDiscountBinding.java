package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/**
 * Holds the views of R.layout.cell_discount. All five views are required, and any absence throws.
 */
public final class CellDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout itemLoading;

  @NonNull
  public final View noApplicableOverlay;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView text2;

  private CellDiscountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull FrameLayout itemLoading, @NonNull View noApplicableOverlay, @NonNull TextView firstText,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.itemLoading = itemLoading;
    this.noApplicableOverlay = noApplicableOverlay;
    this.firstText = firstText;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // closeButton comes from discountImage. The two texts come from discountFirstText and
      // discountSecondText.
      id = R.id.discountImage;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.frame;
      // itemLoading must be a FrameLayout or a subclass of it. Any other ViewGroup fails the cast.
      FrameLayout itemLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLoading == null) {
        break missingId;
      }

      id = R.id.divider;
      // noApplicableOverlay is read as a plain View with no cast, so any view type under this id is accepted.
      View noApplicableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (noApplicableOverlay == null) {
        break missingId;
      }

      id = R.id.discountFirstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.discountSecondText;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new CellDiscountBinding((ConstraintLayout) rootView, closeButton, itemLoading, noApplicableOverlay, firstText,
          text2);
    }
    // When several views are missing, the lookup order closeButton, itemLoading, noApplicableOverlay, first text, second
    // text decides which id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
