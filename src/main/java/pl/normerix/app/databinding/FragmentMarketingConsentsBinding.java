/*
 * Binds the fragment_marketing_consents layout: a consents scroll view with its container, a save
 * button, a progress container and an included app bar. The inflate overloads create the view tree
 * and pass its root to bind. bind resolves all five children by id and either builds the binding
 * through the private constructor or throws naming the first absent id. The included app bar is
 * kept as its own binding object rather than a raw View, so callers reach its inner views through
 * it.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.dashboard.zenvara.settings.marketing.consentsComponents.view.ConsentsScrollView;

public final class FragmentMarketingConsentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout consentsContainer;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ButtonWidePrimary saveButton;

  @NonNull
  public final ConsentsScrollView scrollView;

  @NonNull
  public final IncludeRdAppBarBinding appBar;

  private FragmentMarketingConsentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout consentsContainer, @NonNull FrameLayout progressContainer,
      @NonNull ButtonWidePrimary saveButton, @NonNull ConsentsScrollView scrollView,
      @NonNull IncludeRdAppBarBinding appBar) {
    this.rootView = rootView;
    this.consentsContainer = consentsContainer;
    this.progressContainer = progressContainer;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketingConsentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketingConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from the container
    // while returning the layout root. attachToParent true with a null parent makes the addView
    // call throw.
    View root = inflater.inflate(R.layout.fragment_marketing_consents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketingConsentsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run saveButton, consentsContainer, scrollView, appBar, progressContainer; if several
    // are absent, only the first in that order is reported.
    missingId: {
      id = R.id.saveButton;
      ButtonWidePrimary saveButton = (ButtonWidePrimary) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.consentsContainer;
      LinearLayout consentsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (consentsContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ConsentsScrollView scrollView = (ConsentsScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates before progressContainer is checked.
      IncludeRdAppBarBinding binding_appBar = IncludeRdAppBarBinding.bind(appBar);

      id = R.id.progressContainer;
      FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // Constructor order differs from lookup order, and the root must be a ConstraintLayout for
      // the cast to succeed.
      return new FragmentMarketingConsentsBinding((ConstraintLayout) rootView, consentsContainer,
          progressContainer, saveButton, scrollView, binding_appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
