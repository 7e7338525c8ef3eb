/*
 * Binds an empty-state layout: a ConstraintLayout root holding an image, a title text, a message
 * text, two Barrier helpers and five buttons in compact, wide and text-link styles. Both inflate
 * overloads go through bind. bind checks ten children by id in a fixed order and then reuses the
 * root as container. Every button is a required field, so bind succeeds only if the layout
 * contains all five, whichever of them a screen later shows. The first missing id is reported in a
 * NullPointerException.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonCompactPrimary;
import pl.normerix.app.presentation.common.components.buttons.ButtonCompactSpecial;
import pl.normerix.app.presentation.common.components.buttons.ButtonTextlinkPrefixed;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSpecial;

public final class LayoutRdEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCompactPrimary emptyStatePrimaryButton;

  @NonNull
  public final ButtonCompactSpecial emptyStateSpecialButton;

  /**
   * The Barriers are layout helpers, but they are bound like any other required child; removing
   * one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier firstBarrier;

  @NonNull
  public final ImageView emptyStateAsset;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Barrier secondBarrier;

  @NonNull
  public final ButtonWidePrimary emptyStatePrimaryWideButton;

  @NonNull
  public final ButtonWideSpecial emptyStateSpecialWideButton;

  @NonNull
  public final ButtonTextlinkPrefixed emptyStateTextLinkButton;

  @NonNull
  public final TextView titleText;

  /**
   * This is the root itself, the same object getRoot returns, so it needs no lookup in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  private LayoutRdEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonCompactPrimary emptyStatePrimaryButton,
      @NonNull ButtonCompactSpecial emptyStateSpecialButton, @NonNull Barrier firstBarrier,
      @NonNull ImageView emptyStateAsset, @NonNull TextView messageText, @NonNull Barrier secondBarrier,
      @NonNull ButtonWidePrimary emptyStatePrimaryWideButton, @NonNull ButtonWideSpecial emptyStateSpecialWideButton,
      @NonNull ButtonTextlinkPrefixed emptyStateTextLinkButton, @NonNull TextView titleText,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.emptyStatePrimaryButton = emptyStatePrimaryButton;
    this.emptyStateSpecialButton = emptyStateSpecialButton;
    this.firstBarrier = firstBarrier;
    this.emptyStateAsset = emptyStateAsset;
    this.messageText = messageText;
    this.secondBarrier = secondBarrier;
    this.emptyStatePrimaryWideButton = emptyStatePrimaryWideButton;
    this.emptyStateSpecialWideButton = emptyStateSpecialWideButton;
    this.emptyStateTextLinkButton = emptyStateTextLinkButton;
    this.titleText = titleText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRdEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the parent only supplies layout params. The root is then
    // attached with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rd_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRdEmptyStateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order is barriers, image, texts, then buttons, not field order. For example,
      // with both barriers present and image_view missing, the exception names image_view even if
      // buttons are missing too.
      id = R.id.first_barrier;
      Barrier firstBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (firstBarrier == null) {
        break missingId;
      }

      id = R.id.second_barrier;
      Barrier secondBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (secondBarrier == null) {
        break missingId;
      }

      // emptyStateAsset is resolved from image_view, and titleText from empty_state_title below.
      // These ids differ from the field names.
      id = R.id.image_view;
      ImageView emptyStateAsset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateAsset == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.empty_state_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The compact and wide variants of each button style are separate required children with
      // their own ids: compactButtonPrimary, widePrimaryButton, compactButtonSpecial and
      // wideSpecialButton.
      id = R.id.compactButtonPrimary;
      ButtonCompactPrimary emptyStatePrimaryButton = (ButtonCompactPrimary) ViewBindings.findChildViewById(rootView, id);
      if (emptyStatePrimaryButton == null) {
        break missingId;
      }

      id = R.id.widePrimaryButton;
      ButtonWidePrimary emptyStatePrimaryWideButton = (ButtonWidePrimary) ViewBindings.findChildViewById(rootView, id);
      if (emptyStatePrimaryWideButton == null) {
        break missingId;
      }

      id = R.id.compactButtonSpecial;
      ButtonCompactSpecial emptyStateSpecialButton = (ButtonCompactSpecial) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSpecialButton == null) {
        break missingId;
      }

      id = R.id.wideSpecialButton;
      ButtonWideSpecial emptyStateSpecialWideButton = (ButtonWideSpecial) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSpecialWideButton == null) {
        break missingId;
      }

      // The text-link button is the last lookup, so it is reported only when all nine earlier
      // children were found.
      id = R.id.textLinkButton;
      ButtonTextlinkPrefixed emptyStateTextLinkButton = (ButtonTextlinkPrefixed) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTextLinkButton == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException for any other root
      // type, after all ten lookups have passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The root is cast again for rootView. Arguments follow the constructor's order, so a
      // reorder must keep both Barrier and both TextView positions matched.
      return new LayoutRdEmptyStateBinding((ConstraintLayout) rootView, emptyStatePrimaryButton,
          emptyStateSpecialButton, firstBarrier, emptyStateAsset, messageText, secondBarrier,
          emptyStatePrimaryWideButton, emptyStateSpecialWideButton, emptyStateTextLinkButton, titleText, container);
    }
    // The message uses the id left by the failing step, for example R.id.textLinkButton's full
    // resource name if that is the only child missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutRdEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }
}
