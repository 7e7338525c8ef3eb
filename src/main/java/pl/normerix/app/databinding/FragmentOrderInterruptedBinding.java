/*
 * Gives typed access to the three child views of the fragment_order_interrupted layout. inflate
 * builds the tree and passes its root to bind, which finds a MaterialButton and two TextViews by
 * id, casts the root to ConstraintLayout and wraps them in a new instance. A missing view makes
 * bind throw with that view's resource name, and a root of another type fails at the cast.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.R;

public final class FragmentOrderInterruptedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  private FragmentOrderInterruptedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.button = button;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderInterruptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderInterruptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards means the returned view is always the inflated
    // root rather than parent. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_order_interrupted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderInterruptedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in the order interrupted_button, interrupted_text_first,
    // interrupted_text_second. The first one that returns null ends the block with id still set to
    // it, giving for example pl.normerix.app:id/interrupted_text_first when only that view is
    // absent.
    missingId: {
      id = R.id.interrupted_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.interrupted_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.interrupted_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // The fields drop the interrupted_ prefix of their ids, and the root cast happens only after
      // all three views are found.
      return new FragmentOrderInterruptedBinding((ConstraintLayout) rootView, button, textFirst,
          textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
