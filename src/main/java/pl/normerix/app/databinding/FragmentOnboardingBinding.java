/*
 * Binds a LinearLayout-rooted layout holding two MaterialButtons, a ViewPager2 and a
 * DotsIndicator. inflate builds the views and bind looks up the four ids in order. bind creates
 * the instance only when every lookup succeeds and otherwise throws a NullPointerException naming
 * the first missing id.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final DotsIndicator pageIndicator;

  /**
   * Looked up last, so it is named in the error only when the other three views were found.
   */
  @NonNull
  public final MaterialButton secondaryButton;

  private FragmentOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull ViewPager2 pager,
      @NonNull DotsIndicator pageIndicator, @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.pager = pager;
    this.pageIndicator = pageIndicator;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root below only on request; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // Updated before each lookup; after a break it still holds the missing id.
    int id;
    missingId: {
      id = R.id.primaryButton;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.pager;
      // Must be a ViewPager2 exactly as declared here, or the cast throws ClassCastException.
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      DotsIndicator pageIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentOnboardingBinding((LinearLayout) rootView, primaryButton, pager,
          pageIndicator, secondaryButton);
    }
    // If primaryButton and pager are both absent, the break at the first check means only
    // primaryButton is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
