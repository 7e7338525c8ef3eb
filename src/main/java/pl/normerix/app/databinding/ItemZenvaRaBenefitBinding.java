/*
 * Binds a benefit row rooted at a ConstraintLayout with a text view and two frames, found by the
 * ids text, leftFrame and rightFrame. Both inflate overloads lead to bind, which checks the three
 * children in that order; the first missing one stops the search and is reported by resource name
 * in a NullPointerException, otherwise a binding with all three is returned.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class ItemZenvaRaBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  private ItemZenvaRaBenefitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
      @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame) {
    this.rootView = rootView;
    this.text = text;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZenvaRaBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZenvaRaBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the explicit addView below attaches the view only when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_my_hebe_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZenvaRaBenefitBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with id still naming it.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.leftFrame;
      // A view with this id that is not a FrameLayout throws ClassCastException instead of the
      // missing-id exception.
      FrameLayout leftFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.rightFrame;
      FrameLayout rightFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      return new ItemZenvaRaBenefitBinding((ConstraintLayout) rootView, text, leftFrame, rightFrame);
    }
    // id still holds the lookup that failed, so for a missing rightFrame the name is
    // "pl.normerix.app:id/rightFrame".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
