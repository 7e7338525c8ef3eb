/*
 * Holds typed references to the my-rights layout's LinearLayout root and six required child views:
 * a frame, a title text, an InputLayout, a WebView, a progress bar and a ButtonWidePrimary.
 * Callers either inflate the layout with one of the two inflate overloads or pass an existing root
 * to bind. Both paths end in bind, which resolves every child by ID before constructing the
 * object. Once built, every view field is final and was checked for null, so holders can read them
 * without null checks.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.input.InputLayout;

public final class FragmentMyRightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final InputLayout inputLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  /**
   * Private, so instances only come from bind, which has already rejected any null lookup result
   * before calling it.
   */
  private FragmentMyRightsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull TextView titleText,
      @NonNull InputLayout inputLayout, @NonNull WebView webView,
      @NonNull ProgressBar progressBar, @NonNull ButtonWidePrimary primaryButton) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
    this.inputLayout = inputLayout;
    this.webView = webView;
    this.progressBar = progressBar;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params
    // here; attaching is done separately below so that bind receives the same detached root in
    // both cases.
    View root = inflater.inflate(R.layout.fragment_my_rights, parent, false);
    // When attachToParent is true the parent must be non-null, because it is dereferenced on the
    // next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRightsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so a break out of this block leaves it holding the ID
    // that was not found. For example, if the frame, title and input lookups succeed but the
    // WebView lookup returns null, id still holds the WebView's ID when the message is built.
    missingId: {
      id = 2131297329;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131297491;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297493;
      InputLayout inputLayout = (InputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131297494;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = 2131297978;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131298199;
      ButtonWidePrimary primaryButton = (ButtonWidePrimary) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here, after all children were found.
      return new FragmentMyRightsBinding((LinearLayout) rootView, contentFrame, titleText,
          inputLayout, webView, progressBar, primaryButton);
    }
    // Converts the numeric ID into its resource name, in package:type/entry form, so the exception
    // message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
