/*
 * Binds a CoordinatorLayout-rooted sheet that holds a secondary button, a message text and a
 * primary button. inflate creates the view tree and hands it to bind. bind finds the three
 * children in that order, fails on the first missing id, and stores the root twice: privately for
 * getRoot() and as the public root field.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSecondary;

public final class SheetDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonWideSecondary secondaryButton;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  /**
   * Same object as rootView, exposed so callers can reach the root as a field.
   */
  @NonNull
  public final CoordinatorLayout root;

  private SheetDeleteAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonWideSecondary secondaryButton, @NonNull TextView messageView,
      @NonNull ButtonWidePrimary primaryButton, @NonNull CoordinatorLayout root) {
    this.rootView = rootView;
    this.secondaryButton = secondaryButton;
    this.messageView = messageView;
    this.primaryButton = primaryButton;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns this layout's root, which bind needs.
    // addView then attaches it only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(2131493488, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDeleteAccountBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view.
    int id;
    missingId: {
      // The secondary button is checked first, so when it is missing the later lookups never run
      // and its id is the one reported.
      id = 2131296580;
      ButtonWideSecondary secondaryButton = (ButtonWideSecondary) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131296879;
      TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = 2131298044;
      ButtonWidePrimary primaryButton = (ButtonWidePrimary) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // This cast is not a lookup and does not update id. It fails with a ClassCastException if
      // the layout root is not a CoordinatorLayout.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      return new SheetDeleteAccountBinding((CoordinatorLayout) rootView, secondaryButton,
          messageView, primaryButton, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
