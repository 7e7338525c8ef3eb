/*
 * Gives typed access to fifteen views of the fragment_scratch_offer layout, held in final fields
 * of one holder whose root is a LinearLayout. Both inflate overloads create the view tree from the
 * layout and pass its root to bind, which can also be called directly on a tree inflated
 * elsewhere. bind looks up each view in a fixed order and builds the holder only when all of them
 * are found; otherwise it throws a NullPointerException naming the first absent id. The app bar is
 * kept as its own IncludeRdAppBarBinding rather than as a plain view.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import in.myinnos.androidscratchcard.ScratchCard;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.banners.BannerCopyCode;

public final class FragmentScratchOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  /**
   * Wraps the view found under R.id.appBar; the app bar's inner views are reached through this
   * nested binding, not through fields of this class.
   */
  @NonNull
  public final IncludeRdAppBarBinding appBar;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final BannerCopyCode copyCodeBanner;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView scratchHintImage;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final ConstraintLayout scratchContainer;

  /**
   * Typed as the ScratchCard class from the in.myinnos.androidscratchcard library, so the view
   * under R.id.scratchCard must be of that class.
   */
  @NonNull
  public final ScratchCard scratchCard;

  @NonNull
  public final ScrollView scrollView;

  private FragmentScratchOfferBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText,
      @NonNull IncludeRdAppBarBinding appBar, @NonNull ImageView topImage,
      @NonNull BannerCopyCode copyCodeBanner, @NonNull TextView titleText,
      @NonNull ProgressBar progressBar, @NonNull TextView descriptionText,
      @NonNull TextView subtitleText, @NonNull LinearLayout contentLayout,
      @NonNull MaterialButton actionButton, @NonNull ImageView scratchHintImage,
      @NonNull TextView codeText, @NonNull ConstraintLayout scratchContainer,
      @NonNull ScratchCard scratchCard, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.appBar = appBar;
    this.topImage = topImage;
    this.copyCodeBanner = copyCodeBanner;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.descriptionText = descriptionText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.scratchHintImage = scratchHintImage;
    this.codeText = codeText;
    this.scratchContainer = scratchContainer;
    this.scratchCard = scratchCard;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the inflated root gets no layout params from a container
   * and is never attached.
   */
  @NonNull
  public static FragmentScratchOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScratchOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type without adding the view. The add below then happens only once, and only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_scratch_offer, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScratchOfferBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Each lookup stores its id first and then breaks on a null result, so the code after the
    // block always knows which view was absent. Example: if headerText, appBar and topImage are
    // found but copyCodeBanner is not, id still equals R.id.copyCodeBanner at the break, and the
    // remaining eleven lookups never run.
    missingId: {
      id = R.id.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.appBar;
      // Fetched as a plain View, and only checked for presence, because the included layout is
      // bound through its own class; IncludeRdAppBarBinding.bind gets this view as its root.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      IncludeRdAppBarBinding binding_appBar = IncludeRdAppBarBinding.bind(appBar);

      id = R.id.topImage;
      ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.copyCodeBanner;
      // Each cast assumes the layout declares this id on a view of the named class; a mismatch
      // throws ClassCastException instead of reaching the null check.
      BannerCopyCode copyCodeBanner = (BannerCopyCode) ViewBindings.findChildViewById(rootView, id);
      if (copyCodeBanner == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.scratchHintImage;
      ImageView scratchHintImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scratchHintImage == null) {
        break missingId;
      }

      id = R.id.codeText;
      TextView codeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.scratchContainer;
      ConstraintLayout scratchContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scratchContainer == null) {
        break missingId;
      }

      id = R.id.scratchCard;
      ScratchCard scratchCard = (ScratchCard) ViewBindings.findChildViewById(rootView, id);
      if (scratchCard == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView itself is cast, so a layout whose top
      // view is not a LinearLayout fails here even with all children present.
      return new FragmentScratchOfferBinding((LinearLayout) rootView, headerText, binding_appBar,
          topImage, copyCodeBanner, titleText, progressBar, descriptionText, subtitleText,
          contentLayout, actionButton, scratchHintImage, codeText, scratchContainer, scratchCard,
          scrollView);
    }
    // getResourceName turns the int id into its package:id/name form, so the message identifies
    // the first missing view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
