/*
 * Holds typed references to the five children of the fragment_product_details layout, one of them
 * a WebView. inflate builds the layout and passes its root to bind, which finds each child by id
 * in order and throws on the first missing one; the app bar is stored under two field names.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import pl.normerix.app.R;

public final class FragmentProductDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The same app bar as appBar, under the name the screens read.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView container;

  @NonNull
  public final WebView containerProduct;

  /**
   * Filled from the child with id title_view.
   */
  @NonNull
  public final TextView listSheet;

  /**
   * Filled from the child with id frame_container.
   */
  @NonNull
  public final FrameLayout paymentContainerView;

  private FragmentProductDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView container,
      @NonNull WebView containerProduct, @NonNull TextView listSheet,
      @NonNull FrameLayout paymentContainerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    // Both fields are set from the single appBar argument, so they are the same object and
    // anything done through one shows through the other.
    this.appBarLayout = appBar;
    this.container = container;
    this.containerProduct = containerProduct;
    this.listSheet = listSheet;
    this.paymentContainerView = paymentContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching happens on the next lines and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The lookups run in the order of the fields, so with both container and frame_container
    // missing the message names container.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.container;
      TextView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_product;
      WebView containerProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerProduct == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView listSheet = ViewBindings.findChildViewById(rootView, id);
      if (listSheet == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout paymentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainerView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; rootView is cast to LinearLayout here, which
      // fails for a root of another class.
      return new FragmentProductDetailsBinding((LinearLayout) rootView, appBar, container,
          containerProduct, listSheet, paymentContainerView);
    }
    // Only reached through a break. The message names the missing id, e.g.
    // "pl.normerix.app:id/title_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
