/*
 * Binds a LinearLayout-rooted banner with an end icon, a LoyaltyBannerTextView and a
 * MaterialButton. inflate builds the root detached, attaches it when attachToParent is true, and
 * passes it to bind. bind looks up the icon and text by id, takes the container from the root
 * itself, then looks up the button, throwing a NullPointerException naming the first id not found.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.components.loyalty.LoyaltyBannerTextView;

public final class LayoutLoyaltyBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final LoyaltyBannerTextView bannerText;

  /**
   * Refers to the same object as the root; bind fills both from rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialButton refreshButton;

  private LayoutLoyaltyBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView endIcon,
      @NonNull LoyaltyBannerTextView bannerText, @NonNull LinearLayout container,
      @NonNull MaterialButton refreshButton) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.bannerText = bannerText;
    this.container = container;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoyaltyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent because addView is called on it; the parent
    // given here only supplies layout params.
    View root = inflater.inflate(2131493278, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoyaltyBannerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups run in this order and the first null ends the block, so with several views absent
      // only the earliest id is named.
      id = 2131297001;
      ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = 2131297353;
      LoyaltyBannerTextView bannerText = (LoyaltyBannerTextView) ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      // container is the root itself, so it needs no lookup and never sets id. A root that is not
      // a LinearLayout throws ClassCastException here, before the refreshButton lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131298027;
      MaterialButton refreshButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // rootView is cast a second time here, so getRoot() and container return one and the same
      // LinearLayout.
      return new LayoutLoyaltyBannerBinding((LinearLayout) rootView, endIcon, bannerText, container,
          refreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
