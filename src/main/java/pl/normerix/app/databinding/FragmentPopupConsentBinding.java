/*
 * Exposes the views of the fragment_popup_consent layout: a LinearLayout holding a special wide
 * button, a text-link button, a content group, title and description texts, and an image. Callers
 * get an instance only through inflate or bind. bind checks the six children in declaration order
 * and throws for the first one it cannot find, so every public field is non-null once the binding
 * exists.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonTextlink;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSpecial;

public final class FragmentPopupConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWideSpecial wideSpecialButton;

  @NonNull
  public final ButtonTextlink textlinkButton;

  @NonNull
  public final LinearLayout contentViewGroup;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from the id imageView_24; the field name drops the underscore.
   */
  @NonNull
  public final ImageView imageView24;

  private FragmentPopupConsentBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWideSpecial wideSpecialButton, @NonNull ButtonTextlink textlinkButton,
      @NonNull LinearLayout contentViewGroup, @NonNull TextView descriptionText,
      @NonNull TextView titleText, @NonNull ImageView imageView24) {
    this.rootView = rootView;
    this.wideSpecialButton = wideSpecialButton;
    this.textlinkButton = textlinkButton;
    this.contentViewGroup = contentViewGroup;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.imageView24 = imageView24;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root pick up layout params from parent,
    // while inflate still returns the root. parent.addView then does the attaching, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_popup_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupConsentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Order matters for the error message. If both titleText and imageView_24 are absent, id is
    // R.id.titleText when the break fires, so only that name reaches the message.
    missingId: {
      id = R.id.wideSpecialButton;
      ButtonWideSpecial wideSpecialButton = ViewBindings.findChildViewById(rootView, id);
      if (wideSpecialButton == null) {
        break missingId;
      }

      id = R.id.textlinkButton;
      ButtonTextlink textlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (textlinkButton == null) {
        break missingId;
      }

      id = R.id.contentViewGroup;
      LinearLayout contentViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentViewGroup == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.imageView_24;
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      return new FragmentPopupConsentBinding((LinearLayout) rootView, wideSpecialButton,
          textlinkButton, contentViewGroup, descriptionText, titleText, imageView24);
    }
    // Reached only through a break, with id holding the id whose lookup returned null; that id is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
