/*
 * Binds the fragment_partial_shipping_consent_info layout, whose root is a CoordinatorLayout, to
 * two TextViews, a ButtonWidePrimary and the root itself. inflate creates the tree and delegates
 * to bind. bind finds the three children by id and then reuses the root as contentLayout. As a
 * result, getRoot and contentLayout refer to the same object.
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

public final class FragmentPartialShippingConsentInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final ButtonWidePrimary buttonWide;

  /**
   * The same object as rootView; bind sets it from the root rather than finding it by id.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  private FragmentPartialShippingConsentInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull ButtonWidePrimary buttonWide, @NonNull CoordinatorLayout contentLayout) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.buttonWide = buttonWide;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartialShippingConsentInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartialShippingConsentInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_partial_shipping_consent_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartialShippingConsentInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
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

      // This button's id is consent_buttonWide, while the renouncement layout uses the id
      // buttonWide for a field of the same name.
      id = R.id.consent_buttonWide;
      ButtonWidePrimary buttonWide = ViewBindings.findChildViewById(rootView, id);
      if (buttonWide == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById only searches below rootView and
      // would never match it. With no lookup, this step cannot trigger the missing-view exception.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      // rootView is cast to the same type here and just above, so both casts succeed or fail
      // together with ClassCastException.
      return new FragmentPartialShippingConsentInfoBinding((CoordinatorLayout) rootView, textFirst,
          textSecond, buttonWide, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
