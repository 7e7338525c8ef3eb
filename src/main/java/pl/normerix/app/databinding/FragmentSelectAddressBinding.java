/*
 * Binds the fragment_select_address layout to typed fields under a ConstraintLayout root. These
 * include a RecyclerView, a NestedScrollView, a progress bar, two buttons and two included
 * sub-layouts, the app bar and the error view, each wrapped in its own binding class. inflate
 * builds the tree and defers to bind, which resolves ids in a set order and stops at the first
 * absent one with a NullPointerException naming it. Several fields have names that differ from
 * their layout ids, so a rename in the layout must be followed by the id constants in bind, not by
 * the field names.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;

public final class FragmentSelectAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.materialButton, not under an id matching this field's name.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final IncludeRdAppBarBinding appBar;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  /**
   * Resolved from R.id.addressContentLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Wraps the included layout found under R.id.errorView; its inner views are reached through
   * IncludeErrorViewBinding.
   */
  @NonNull
  public final IncludeErrorViewBinding errorView;

  /**
   * Resolved from R.id.addressProgressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Resolved from the generic R.id.recyclerView.
   */
  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentSelectAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull IncludeRdAppBarBinding appBar,
      @NonNull ButtonWidePrimary primaryButton, @NonNull LinearLayout contentLayout,
      @NonNull IncludeErrorViewBinding errorView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView addressList, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.primaryButton = primaryButton;
    this.contentLayout = contentLayout;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.addressList = addressList;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, so it is added exactly once and only when
   * attachToParent is true. In that case parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAddressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Example: if the first lookup, R.id.materialButton, returns null, id is left at that constant
    // and the message names materialButton, not actionButton, because only the resource name is
    // reported.
    missingId: {
      id = R.id.materialButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      IncludeRdAppBarBinding binding_appBar = IncludeRdAppBarBinding.bind(appBar);

      id = R.id.primaryButton;
      ButtonWidePrimary primaryButton = (ButtonWidePrimary) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.addressContentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.errorView;
      // Only checks that the include's root exists; IncludeErrorViewBinding.bind receives it as
      // the root for its own lookups.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      IncludeErrorViewBinding binding_errorView = IncludeErrorViewBinding.bind(errorView);

      id = R.id.addressProgressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView addressList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout must match the layout's top view type, or a
      // ClassCastException is thrown.
      return new FragmentSelectAddressBinding((ConstraintLayout) rootView, actionButton,
          binding_appBar, primaryButton, contentLayout, binding_errorView, progressBar, addressList,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
