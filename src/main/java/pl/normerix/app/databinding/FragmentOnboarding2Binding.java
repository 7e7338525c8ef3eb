/*
 * Binds a LinearLayout-rooted layout to an ImageView, three TextViews, a nested LinearLayout and a
 * DiamondLoopLargeComponent. inflate creates the views and passes the root to bind, which looks up
 * six ids in order and throws on the first one not found. The field names do not follow the ids
 * one to one, so check the lookups below before reaching a view through this binding.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.loyalty.DiamondLoopLargeComponent;

public final class FragmentOnboarding2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DiamondLoopLargeComponent diamondLoop;

  private FragmentOnboarding2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView illustration, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull TextView footerText,
      @NonNull LinearLayout contentLayout, @NonNull DiamondLoopLargeComponent diamondLoop) {
    this.rootView = rootView;
    this.illustration = illustration;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
    this.diamondLoop = diamondLoop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true the root is added below
    // and the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_onboarding_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding2Binding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the missing view.
    int id;
    missingId: {
      // Field illustration is filled from the view with id headerImage.
      id = R.id.headerImage;
      ImageView illustration = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      // Field titleText is filled from the view with id headerText.
      id = R.id.headerText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Field descriptionText is filled from the view with id titleText, so binding.titleText and
      // the titleText id refer to different views.
      id = R.id.titleText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Field footerText is filled from the view with id descriptionText.
      id = R.id.descriptionText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.diamondLoop;
      DiamondLoopLargeComponent diamondLoop =
          (DiamondLoopLargeComponent) ViewBindings.findChildViewById(rootView, id);
      if (diamondLoop == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new FragmentOnboarding2Binding((LinearLayout) rootView, illustration, titleText,
          descriptionText, footerText, contentLayout, diamondLoop);
    }
    // Reached only after a break; for a missing diamondLoop the message ends in that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
