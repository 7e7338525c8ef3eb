/*
 * Gives typed access to the views of the sheet_omnibus layout: a button, two text views and the
 * root CoordinatorLayout. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by ID and throws if one is absent, so every returned instance
 * has all fields set. The coordinator field and getRoot() return the same root object.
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

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.R;

public final class SheetOmnibusBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private SheetOmnibusBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton button,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.button = button;
    this.coordinator = coordinator;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetOmnibusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetOmnibusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, and any attaching is done just below.
    View root = inflater.inflate(R.layout.sheet_omnibus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetOmnibusBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the ID just tried, so
    // the exception names the first missing view in lookup order.
    missingId: {
      id = 2131297600;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This cast requires the layout root to be a CoordinatorLayout. With any other root it
      // throws ClassCastException before the text views are checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new SheetOmnibusBinding((CoordinatorLayout) rootView, button, coordinator, primaryText,
          secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
