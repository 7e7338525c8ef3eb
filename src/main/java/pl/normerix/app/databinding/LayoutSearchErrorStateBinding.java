/*
 * Binds a search error-state layout: a LinearLayout root with a title text, a subtitle text and a
 * retry MaterialButton. Both inflate overloads lead to bind. bind resolves the three children by
 * id, then reuses the root as errorContainer. Any missing child makes bind throw a
 * NullPointerException naming its id.
 */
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

public final class LayoutSearchErrorStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, not a looked-up child, so it and getRoot refer to one object.
   */
  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private LayoutSearchErrorStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorContainer, @NonNull MaterialButton retryButton,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.retryButton = retryButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView attaches the root afterwards and needs a
    // non-null parent when attachToParent is true.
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
      // The lookup order is title, retry button, subtitle. For example, if both error_retry_button
      // and error_subtitle are absent, the message names error_retry_button.
      id = R.id.error_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.error_retry_button;
      MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // messageText is read from error_subtitle.
      id = R.id.error_subtitle;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // This cast fails with ClassCastException for a root that is not a LinearLayout, after all
      // three lookups pass.
      LinearLayout errorContainer = (LinearLayout) rootView;

      // Arguments follow constructor order rather than lookup order.
      return new LayoutSearchErrorStateBinding((LinearLayout) rootView, errorContainer,
          retryButton, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSearchErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }
}
