/*
 * Binds a LinearLayout-rooted layout to two TextViews, a nested LinearLayout and a
 * DiamondLoopLargeComponent. Both inflate overloads end in bind. bind finds the four children by
 * id in a fixed order and builds the instance only when all are present; otherwise it throws with
 * the first missing id.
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
import pl.normerix.app.presentation.common.components.loyalty.DiamondLoopLargeComponent;

public final class FragmentOnboarding3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DiamondLoopLargeComponent diamondLoop;

  private FragmentOnboarding3Binding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull LinearLayout contentLayout,
      @NonNull DiamondLoopLargeComponent diamondLoop) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.contentLayout = contentLayout;
    this.diamondLoop = diamondLoop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added to the
    // parent here, so a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding3Binding bind(@NonNull View rootView) {
    // Always the id of the current lookup, which the error path reads after a break.
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Found anywhere beneath the root, not only among its direct children.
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

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new FragmentOnboarding3Binding((LinearLayout) rootView, titleText, descriptionText,
          contentLayout, diamondLoop);
    }
    // If only contentLayout and diamondLoop are absent, contentLayout is checked first and is the
    // one named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
