/*
 * Binds a layout rooted in a LinearLayout with thirteen typed fields, among them two screen
 * containers, a question progress bar, a scratch card and an included app bar. bind resolves each
 * child by ID, wraps the app bar in its own binding, and returns a new instance only when every
 * child exists; the first absent ID ends the search with an exception naming it. The inflate
 * overloads only create the tree and hand it to bind.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.myinnos.androidscratchcard.ScratchCard;

public final class FragmentQuizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView badgeText;

  /**
   * The included app bar as its own binding object, built by IncludeRdAppBarBinding.bind from the
   * View found under this ID.
   */
  @NonNull
  public final IncludeRdAppBarBinding bar;

  @NonNull
  public final MaterialButton buttonEntry;

  @NonNull
  public final TextView countText;

  /**
   * firstScreen and secondScreen are different view types, LinearLayout and ConstraintLayout, each
   * looked up under its own ID.
   */
  @NonNull
  public final LinearLayout firstScreen;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressQuestion;

  @NonNull
  public final TextView quizText;

  /**
   * A ScratchCard from the androidscratchcard library, found like any other child; bind does no
   * setup on it.
   */
  @NonNull
  public final ScratchCard scratchCard;

  @NonNull
  public final ConstraintLayout secondScreen;

  @NonNull
  public final TextView textEntry;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from the lookup order in bind, so the final call must match these
   * positions; several arguments share the TextView type, so a misplaced one still compiles.
   */
  private FragmentQuizBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeImage,
      @NonNull TextView badgeText, @NonNull IncludeRdAppBarBinding bar,
      @NonNull MaterialButton buttonEntry, @NonNull TextView countText,
      @NonNull LinearLayout firstScreen, @NonNull ImageView image,
      @NonNull ProgressBar progressQuestion,
      @NonNull TextView quizText, @NonNull ScratchCard scratchCard,
      @NonNull ConstraintLayout secondScreen, @NonNull TextView textEntry,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.badgeText = badgeText;
    this.bar = bar;
    this.buttonEntry = buttonEntry;
    this.countText = countText;
    this.firstScreen = firstScreen;
    this.image = image;
    this.progressQuestion = progressQuestion;
    this.quizText = quizText;
    this.scratchCard = scratchCard;
    this.secondScreen = secondScreen;
    this.textEntry = textEntry;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so root stays the inflated top view that bind casts; a requested
    // attach is done by the addView call instead, which needs parent to be non-null.
    View root = inflater.inflate(2131493059, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A labeled block: breaking leaves it before the return and lands on the error lines, with id
    // still holding the ID whose lookup returned null.
    missingId: {
      // Checks run in this order, not field order: badgeText is searched before badgeImage, so if
      // both are absent the message names the badgeText ID.
      id = 2131296401;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131296437;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the include's bind never receives null; anything
      // it throws is not caught here.
      IncludeRdAppBarBinding binding_bar = IncludeRdAppBarBinding.bind(bar);

      id = 2131296450;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131296893;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131297104;
      MaterialButton buttonEntry = ViewBindings.findChildViewById(rootView, id);
      if (buttonEntry == null) {
        break missingId;
      }

      id = 2131297329;
      ProgressBar progressQuestion = ViewBindings.findChildViewById(rootView, id);
      if (progressQuestion == null) {
        break missingId;
      }

      id = 2131297501;
      TextView quizText = ViewBindings.findChildViewById(rootView, id);
      if (quizText == null) {
        break missingId;
      }

      id = 2131297931;
      TextView textEntry = ViewBindings.findChildViewById(rootView, id);
      if (textEntry == null) {
        break missingId;
      }

      id = 2131297964;
      LinearLayout firstScreen = ViewBindings.findChildViewById(rootView, id);
      if (firstScreen == null) {
        break missingId;
      }

      id = 2131297998;
      ConstraintLayout secondScreen = ViewBindings.findChildViewById(rootView, id);
      if (secondScreen == null) {
        break missingId;
      }

      id = 2131298142;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131298143;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298145;
      ScratchCard scratchCard = ViewBindings.findChildViewById(rootView, id);
      if (scratchCard == null) {
        break missingId;
      }

      // All thirteen children were found; the cast makes a root other than a LinearLayout fail
      // with ClassCastException.
      return new FragmentQuizBinding((LinearLayout) rootView, badgeImage, badgeText, binding_bar,
          buttonEntry, countText, firstScreen, image, progressQuestion, quizText,
          scratchCard, secondScreen, textEntry, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
