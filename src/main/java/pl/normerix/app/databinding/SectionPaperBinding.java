/*
 * Binds the paper section: a LinearLayout root with an image ViewPager2, a DotsIndicator from the
 * viewpagerdotsindicator library and a MaterialButton. Both inflate overloads finish in bind,
 * which finds the three views under the root in order. It then either returns a binding over them
 * or throws a NullPointerException naming the first ID not found.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Binding for section_paper. Every view it names must be present for bind to succeed.
 */
public final class SectionPaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 imagesPager;

  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final MaterialButton button;

  private SectionPaperBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 imagesPager, @NonNull DotsIndicator indicator, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.imagesPager = imagesPager;
    this.indicator = indicator;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the inflated root gets no parent-derived
    // layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionPaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run pager, indicator, button, and id is reassigned before each one so that a
      // failure reports the right view.
      id = R.id.imagesPager;
      ViewPager2 imagesPager = ViewBindings.findChildViewById(rootView, id);
      if (imagesPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new SectionPaperBinding((LinearLayout) rootView, imagesPager, indicator, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing button, for example, yields a message ending in id/button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
