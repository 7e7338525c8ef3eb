/*
 * Binds a VIP coupons layout: nine required children under a LinearLayout root. They include a
 * LoyaltyInfoLayout stored as errorLayout; an empty-state container, icon, title, subtitle and
 * action button views; and swipe-refresh and recycler views. The inflate overloads lead to bind,
 * which checks the nine IDs in declaration order. bind either returns a complete binding or throws
 * for the first ID it cannot find, so a maintainer adding a view to the layout must also add its
 * lookup here.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.normerix.app.R;

/** Holds the views of R.layout.fragment_coupons_vip. */
public final class FragmentCouponsVipBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final pl.normerix.app.presentation.common.components.patterns.EmptyState guestState;

  /**
   * Typed LoyaltyInfoLayout under the errorLayout ID. The assignment in bind casts to that class,
   * so the layout must use it for this ID.
   */
  @NonNull
  public final pl.normerix.app.presentation.common.components.loyalty.LoyaltyInfoLayout errorLayout;

  /**
   * Resolved by its own ID. bind does not check that iconImage, titleText, subtitleText or
   * actionButton sit inside it.
   */
  @NonNull
  public final android.widget.LinearLayout emptyStateContainer;

  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView subtitleText;

  /**
   * MaterialButton rather than a plain Button. A layout using a different button class under this
   * ID fails the cast in bind.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton actionButton;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private FragmentCouponsVipBinding(@NonNull android.widget.LinearLayout rootView, @NonNull pl.normerix.app.presentation.common.components.patterns.EmptyState guestState, @NonNull pl.normerix.app.presentation.common.components.loyalty.LoyaltyInfoLayout errorLayout, @NonNull android.widget.LinearLayout emptyStateContainer, @NonNull android.widget.ImageView iconImage, @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView subtitleText, @NonNull com.google.android.material.button.MaterialButton actionButton, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.guestState = guestState;
    this.errorLayout = errorLayout;
    this.emptyStateContainer = emptyStateContainer;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponsVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload without a parent: the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the returned view is the layout root. The manual addView that follows
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coupons_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsVipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the view that failed. With nine
    // lookups, a layout missing several IDs reports only the earliest in this sequence.
    missingId: {
      id = R.id.guestState;
      // findChildViewById searches rootView's descendants and yields null when the ID is absent.
      pl.normerix.app.presentation.common.components.patterns.EmptyState guestState = ViewBindings.findChildViewById(rootView, id);
      if (guestState == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // The assignment casts to LoyaltyInfoLayout. A view of another class under R.id.errorLayout
      // throws ClassCastException here, not the missing-ID error.
      pl.normerix.app.presentation.common.components.loyalty.LoyaltyInfoLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateContainer;
      android.widget.LinearLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.iconImage;
      android.widget.ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      // Example: if the layout lacks R.id.actionButton, the six earlier lookups pass and the
      // thrown message names actionButton's resource.
      com.google.android.material.button.MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only reached with all nine views found. The root cast throws if the layout root is not a
      // LinearLayout.
      return new FragmentCouponsVipBinding((android.widget.LinearLayout) rootView, guestState, errorLayout, emptyStateContainer, iconImage, titleText, subtitleText, actionButton, swipeRefresh, recyclerView);
    }
    // getResourceName turns the failing int ID into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
