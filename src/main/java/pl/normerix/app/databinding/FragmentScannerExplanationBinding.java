/*
 * Inflates or wraps the fragment_scanner_explanation layout and gives typed access to its
 * LinearLayout root and its single EmptyState child. Both inflate overloads end in bind. bind
 * looks the child up by id under the root and either builds the holder or throws a
 * NullPointerException naming the missing id.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.patterns.EmptyState;

public final class FragmentScannerExplanationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyState emptyState;

  private FragmentScannerExplanationBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyState emptyState) {
    this.rootView = rootView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, and then adds the
   * view itself. A true attachToParent therefore needs a non-null parent, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentScannerExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scanner_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerExplanationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyState;
      EmptyState emptyState = (EmptyState) ViewBindings.findChildViewById(rootView, id);
      // A null here leaves id at R.id.emptyState, so the message after the block names emptyState.
      if (emptyState == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentScannerExplanationBinding((LinearLayout) rootView, emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
