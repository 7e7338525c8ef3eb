/*
 * Binds the cell_notification layout, exposing three texts and two images found under a
 * ConstraintLayout root. inflate creates the tree, optionally adds it to the parent, and delegates
 * to bind. bind casts the root first, then looks up the five children in a fixed order. It stops
 * at the first missing one and throws with that view's resource name, so a returned binding holds
 * no null child.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class CellNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView textThree;

  private CellNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull TextView textThree) {
    this.rootView = rootView;
    // The same view as rootView, stored under a second name so callers can use either getRoot or
    // this field.
    this.root = root;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the inflater only uses parent for layout
    // params.
    View root = inflater.inflate(R.layout.cell_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNotificationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    missingId: {
      // Casting before the lookups makes a root of the wrong type fail with ClassCastException
      // ahead of any missing-child report.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = 2131296861;
      // The view's class is checked by the implicit generic cast here, so a TextView id bound to
      // another widget type throws ClassCastException rather than returning null.
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131296889;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131297306;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131298071;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131298431;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      return new CellNotificationBinding((ConstraintLayout) rootView, root, textOne, textTwo,
          imageOne, imageTwo, textThree);
    }
    // If imageTwo is the first child missing, id is 2131298071 and the exception names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
