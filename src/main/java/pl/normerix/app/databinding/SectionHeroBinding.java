/*
 * Binds the hero section: a FrameLayout root with an image ViewPager2, a CyclicDotIndicator and a
 * show-more MaterialButton. Callers either inflate the layout, optionally adding it to a parent,
 * or bind an existing tree. Both paths return the same binding, whose public fields give direct
 * access to the three views.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import com.google.android.material.button.MaterialButton;
import pl.normerix.app.presentation.common.components.indicator.CyclicDotIndicator;

/**
 * Binding for section_hero. Every view it names must be present for bind to succeed.
 */
public final class SectionHeroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 imagesPager;

  @NonNull
  public final CyclicDotIndicator indicator;

  @NonNull
  public final MaterialButton showMoreButton;

  private SectionHeroBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 imagesPager, @NonNull CyclicDotIndicator indicator, @NonNull MaterialButton showMoreButton) {
    this.rootView = rootView;
    this.imagesPager = imagesPager;
    this.indicator = indicator;
    this.showMoreButton = showMoreButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_hero, parent, false);
    if (attachToParent) {
      // addView with no index appends the root after any children the parent already has.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants rather than the root
      // itself. The pager is checked first, then the indicator, then the button.
      id = R.id.imagesPager;
      ViewPager2 imagesPager = ViewBindings.findChildViewById(rootView, id);
      if (imagesPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CyclicDotIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.showMoreButton;
      MaterialButton showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      return new SectionHeroBinding((FrameLayout) rootView, imagesPager, indicator, showMoreButton);
    }
    // Reached only by a break, with id still set to the failed lookup. If the pager is found but
    // the indicator is not, the exception names R.id.indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
