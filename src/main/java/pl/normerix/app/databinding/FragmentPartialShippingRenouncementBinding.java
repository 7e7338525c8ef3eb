/*
 * Gives typed access to the fragment_partial_shipping_renouncement layout: two TextViews, a
 * ButtonWidePrimary, a RecyclerView and a MaterialButton under a LinearLayout root. inflate
 * creates the tree and passes its root to bind. bind looks the five views up by id in that order
 * and builds the binding only when all are found. There are two button fields of different
 * classes, buttonWide and button, matched to the ids buttonWide and button.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;

public final class FragmentPartialShippingRenouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final ButtonWidePrimary buttonWide;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton button;

  private FragmentPartialShippingRenouncementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull ButtonWidePrimary buttonWide, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.buttonWide = buttonWide;
    this.recyclerView = recyclerView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartialShippingRenouncementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Nothing is attached, and no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartialShippingRenouncementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root. The root is attached by hand
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_partial_shipping_renouncement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartialShippingRenouncementBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // text_first and text_second are the same ids the consent layout uses. Each bind searches
      // only its own root, so the shared names do not clash.
      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.buttonWide;
      ButtonWidePrimary buttonWide = ViewBindings.findChildViewById(rootView, id);
      if (buttonWide == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Looked up last, so if both buttons are missing the message names buttonWide, the earlier
      // one.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Only the root's type remains unchecked at this point; a non-LinearLayout root fails here
      // with ClassCastException.
      return new FragmentPartialShippingRenouncementBinding((LinearLayout) rootView, textFirst,
          textSecond, buttonWide, recyclerView, button);
    }
    // The message names only the first missing view, for example pl.normerix.app:id/recyclerView
    // when the list and the button after it are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
