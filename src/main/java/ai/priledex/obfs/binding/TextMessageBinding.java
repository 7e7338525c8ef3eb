/*
 * Gets the binding for priledex_text_message by inflating it detached or into a parent, or by
 * wrapping an existing view. It requires the TextRoundedFrameLayout textMessageBubbleView inside a
 * FrameLayout root.
 */
package ai.priledex.obfs.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ai.priledex.ui.view.TextRoundedFrameLayout;

import pl.normerix.app.R;

/** Holds the views of R.layout.priledex_text_message, the chat row of a text message: its bubble. */
public final class TextMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextRoundedFrameLayout textMessageBubbleView;

  /**
   * The constructor is private, so instances come only from bind and the bubble view is always
   * checked first.
   */
  private TextMessageBinding(@NonNull FrameLayout rootView, @NonNull TextRoundedFrameLayout textMessageBubbleView) {
    this.rootView = rootView;
    this.textMessageBubbleView = textMessageBubbleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent only for its layout params; attaching is done below.
    View root = inflater.inflate(R.layout.priledex_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The bubble lookup searches below rootView, so a root that itself carries this ID is not
      // matched.
      id = R.id.textMessageBubbleView;
      TextRoundedFrameLayout textMessageBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (textMessageBubbleView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new TextMessageBinding((FrameLayout) rootView, textMessageBubbleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
