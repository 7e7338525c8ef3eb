/*
 * Binds a home status banner whose views are inflated into a caller-supplied parent, so the
 * binding's root is that parent. bind finds a loyalty banner label, a ConstraintLayout container
 * and a status text under it, and throws naming the first one that is absent.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.loyalty.LoyaltyBannerTextView;

public final class LayoutZenvaRaHomeStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LoyaltyBannerTextView regularLabel;

  @NonNull
  public final TextView statusText;

  /**
   * Parameter order puts regularLabel before container, unlike the field order; the three types
   * differ, so a swap does not compile.
   */
  private LayoutZenvaRaHomeStatusBinding(@NonNull View rootView,
      @NonNull LoyaltyBannerTextView regularLabel, @NonNull ConstraintLayout container,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.regularLabel = regularLabel;
    this.container = container;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZenvaRaHomeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and parent is what gets passed to bind, so
    // getRoot returns the caller's view rather than a new root.
    inflater.inflate(R.layout.layout_my_hebe_home_status, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutZenvaRaHomeStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named below.
    int id;
    missingId: {
      id = 2131297353;
      LoyaltyBannerTextView regularLabel = ViewBindings.findChildViewById(rootView, id);
      if (regularLabel == null) {
        break missingId;
      }

      id = 2131298032;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131298509;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View is accepted as root once the three children are
      // found.
      return new LayoutZenvaRaHomeStatusBinding(rootView, regularLabel, container, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
