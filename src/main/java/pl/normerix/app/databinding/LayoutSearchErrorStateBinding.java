package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/**
 * Binding for layout_search_error_state. errorContainer is the root itself, not a separate child.
 */
public final class LayoutSearchErrorStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final MaterialButton errorRetryButton;

  @NonNull
  public final TextView errorSubtitle;

  @NonNull
  public final TextView errorTitle;

  private LayoutSearchErrorStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorContainer, @NonNull MaterialButton errorRetryButton,
      @NonNull TextView errorSubtitle, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorRetryButton = errorRetryButton;
    this.errorSubtitle = errorSubtitle;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchErrorStateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Title, retry button and subtitle are checked in that order. The first null one is the one
      // reported.
      id = R.id.error_title;
      TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.error_retry_button;
      MaterialButton errorRetryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (errorRetryButton == null) {
        break missingId;
      }

      id = R.id.error_subtitle;
      TextView errorSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorSubtitle == null) {
        break missingId;
      }

      // This is the same object getRoot() returns. A root that is not a LinearLayout throws
      // ClassCastException here, only after the three lookups succeed.
      LinearLayout errorContainer = (LinearLayout) rootView;

      return new LayoutSearchErrorStateBinding((LinearLayout) rootView, errorContainer,
          errorRetryButton, errorSubtitle, errorTitle);
    }
    // getResourceName turns the failed id into the name shown in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSearchErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
