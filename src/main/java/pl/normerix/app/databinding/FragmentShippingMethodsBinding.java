/*
 * Binds the fragment_shipping_methods layout to typed fields under a FrameLayout root, among them
 * a confirm button, a SwipeRefreshLayout, a RecyclerView, a shipping consent cell and summary
 * texts. inflate builds the tree from the layout and hands the root to bind. bind resolves twelve
 * ids in a fixed order and either returns a holder with every field set or throws a
 * NullPointerException naming the first missing id. The app bar is held as the AppBarLayout view
 * itself, found directly by id, rather than as a nested binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.partial.CellShippingConsent;

public final class FragmentShippingMethodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonWidePrimary confirmButton;

  /**
   * Found under R.id.appBarLayout.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found under R.id.shippingTitleText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout methodsContainer;

  @NonNull
  public final CellShippingConsent consentCell;

  @NonNull
  public final FrameLayout loadingContainer;

  /**
   * Found under the generic R.id.recyclerView, an id that other layouts in this package also use
   * for their lists.
   */
  @NonNull
  public final RecyclerView methodsList;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView deliveryText;

  /**
   * Found under R.id.shippingContentLayout, while methodsContainer and loadingContainer keep the
   * names of their ids.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentShippingMethodsBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonWidePrimary confirmButton, @NonNull AppBarLayout appBar,
      @NonNull TextView titleText, @NonNull FrameLayout methodsContainer,
      @NonNull CellShippingConsent consentCell, @NonNull FrameLayout loadingContainer,
      @NonNull RecyclerView methodsList, @NonNull LinearLayout summaryLayout,
      @NonNull TextView totalText, @NonNull TextView deliveryText,
      @NonNull ConstraintLayout contentLayout, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.appBar = appBar;
    this.titleText = titleText;
    this.methodsContainer = methodsContainer;
    this.consentCell = consentCell;
    this.loadingContainer = loadingContainer;
    this.methodsList = methodsList;
    this.summaryLayout = summaryLayout;
    this.totalText = totalText;
    this.deliveryText = deliveryText;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShippingMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root only when attachToParent is true. That path
   * needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentShippingMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shipping_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingMethodsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Example: if confirmButton through consentCell are found but loadingContainer is not, id
    // holds R.id.loadingContainer at the break and the six later lookups are skipped.
    missingId: {
      id = R.id.confirmButton;
      ButtonWidePrimary confirmButton = (ButtonWidePrimary) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.shippingTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.methodsContainer;
      FrameLayout methodsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (methodsContainer == null) {
        break missingId;
      }

      id = R.id.consentCell;
      // CellShippingConsent is a class from the app's checkout shipping package; a view under this
      // id of any other class throws ClassCastException, not the missing-view exception.
      CellShippingConsent consentCell = (CellShippingConsent) ViewBindings.findChildViewById(rootView, id);
      if (consentCell == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      FrameLayout loadingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView methodsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (methodsList == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      LinearLayout summaryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.deliveryText;
      TextView deliveryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      id = R.id.shippingContentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, matching getRoot's return type.
      return new FragmentShippingMethodsBinding((FrameLayout) rootView, confirmButton, appBar,
          titleText, methodsContainer, consentCell, loadingContainer, methodsList, summaryLayout,
          totalText, deliveryText, contentLayout, refreshLayout);
    }
    // Only the id left by the last lookup is reported, so the message names a single view even
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
