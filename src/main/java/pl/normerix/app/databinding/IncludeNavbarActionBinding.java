/*
 * Binds the views of the action navbar layout so screens can reach them as fields instead of
 * looking them up by id. Both inflate overloads end in bind. Bind looks up each required child in
 * a fixed order and stops at the first one it cannot find, throwing with that id's resource name.
 * The root must be an AppBarLayout, and getRoot, appBar and appBarLayout all return that same root
 * object.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/**
 * Each instance refers only to the one view tree it was bound from. Binding a newly inflated tree
 * gives a new instance.
 */
public final class IncludeNavbarActionBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout actionBar;

  /**
   * Taken from the root itself, not from a child lookup, so it is the object getRoot returns.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * The same app bar as appBar, under the name the screens read.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Private, so instances come only from bind, and only after every child lookup has returned a
   * view.
   */
  private IncludeNavbarActionBinding(@NonNull AppBarLayout rootView, @NonNull TextView title,
      @NonNull ConstraintLayout actionBar, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.title = title;
    this.actionBar = actionBar;
    this.appBar = appBar;
    this.appBarLayout = appBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNavbarActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavbarActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root, and the inflater
    // never attaches it. Attaching happens below, by hand, and only on request. If attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.include_navbar_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavbarActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so at a break id holds exactly the lookup that failed.
    // For example, if both title and primaryButton are absent, only title's id is reported,
    // because title is checked first.
    missingId: {
      id = 2131296347;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131296376;
      ConstraintLayout actionBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // Casts the root rather than searching below it, so a root of another type throws
      // ClassCastException here, after title and actionBar were already found.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = 2131296999;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131298319;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root goes in twice: once as rootView and once as appBar.
      return new IncludeNavbarActionBinding((AppBarLayout) rootView, title, actionBar, appBar,
          primaryButton, secondaryButton);
    }
    // getResourceName turns the integer id back into its resource name for the message. An id with
    // no resource behind it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
