/*
 * Binds the product listing layout, whose top view is a LinearLayout holding two frames and two
 * text views. inflate creates the layout and passes its root to bind. bind looks up the four
 * children in order and builds the binding, or throws a NullPointerException naming the first id
 * it did not find.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/**
 * firstTextView and secondTextView hold the views with ids plpFirstTextView and plpSecondTextView;
 * the field names drop the plp prefix of the ids.
 */
public final class LayoutPlpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final TextView secondTextView;

  /**
   * Refers to the same object as rootView and getRoot(); it is not a separate child view.
   */
  @NonNull
  public final LinearLayout container;

  private LayoutPlpBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout firstFrame,
      @NonNull TextView firstTextView, @NonNull FrameLayout secondFrame,
      @NonNull TextView secondTextView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.firstTextView = firstTextView;
    this.secondFrame = secondFrame;
    this.secondTextView = secondTextView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since otherwise addView is called on
    // it.
    View root = inflater.inflate(R.layout.layout_plp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.firstFrame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.plpFirstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.secondFrame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.plpSecondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // container needs no lookup because it is the root itself. This cast, like the one in the
      // return, throws ClassCastException if rootView is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new LayoutPlpBinding((LinearLayout) rootView, firstFrame, firstTextView, secondFrame,
          secondTextView, container);
    }
    // Reached only through a break, so id holds the first of firstFrame, plpFirstTextView,
    // secondFrame and plpSecondTextView that was absent, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
