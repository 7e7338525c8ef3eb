/*
 * Binds an inflated layout whose CoordinatorLayout root holds two TextViews, a ButtonWidePrimary
 * and a ButtonWideSecondary. The inflate overloads create the view from
 * R.layout.sheet_confirm_country_selection and pass it to bind. bind finds the four children by id
 * in sequence, casts the root, and builds the holder. If a child is absent, bind throws a
 * NullPointerException naming the first missing id.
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

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSecondary;

public final class SheetConfirmCountrySelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView descriptionView;

  /**
   * This is the same object as rootView, filled from one cast in bind.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  @NonNull
  public final ButtonWideSecondary secondaryButton;

  @NonNull
  public final TextView subtitleView;

  /**
   * descriptionView and subtitleView are both TextViews, so exchanging their positions here or in
   * the call from bind would compile but swap the texts they show.
   */
  private SheetConfirmCountrySelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonWidePrimary primaryButton, @NonNull TextView descriptionView,
      @NonNull ButtonWideSecondary secondaryButton, @NonNull TextView subtitleView,
      @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.descriptionView = descriptionView;
    this.secondaryButton = secondaryButton;
    this.subtitleView = subtitleView;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetConfirmCountrySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetConfirmCountrySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields parent-suited layout params while leaving
    // the view detached. A true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.sheet_confirm_country_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetConfirmCountrySelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is assigned before the lookup so that, if the button is absent, the break carries
      // this id to the message.
      id = 2131296294;
      ButtonWidePrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131296509;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = 2131296580;
      // The two button types differ, so a view of the wrong one under this id throws
      // ClassCastException at this assignment.
      ButtonWideSecondary secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131297127;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout root is any other view type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      return new SheetConfirmCountrySelectionBinding((CoordinatorLayout) rootView, primaryButton,
          descriptionView, secondaryButton, subtitleView, coordinatorLayout);
    }
    // This maps the integer id to its package:type/entry name, for example showing the subtitle
    // entry when subtitleView alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
