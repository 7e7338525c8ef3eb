/*
 * Holds typed references to the views of a cart screen whose root is a CoordinatorLayout: an app
 * bar include, header and footer frames, the item list, a set of summary TextViews, a product
 * carousel, a loyalty banner, a special button and four alternative state views (empty, error,
 * offline and wishlist empty). bind runs twenty checked lookups by ID and throws on the first
 * missing one; the constructor then performs one further, unchecked lookup for the loading
 * spinner. So every field except cartLoading is guaranteed present once an instance exists, and
 * inflate reaches the same result by inflating the layout first and passing its root to bind.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSpecial;
import pl.normerix.app.presentation.common.components.loyalty.LoyaltyBanner;
import pl.normerix.app.presentation.common.components.patterns.DefaultErrorState;
import pl.normerix.app.presentation.common.components.patterns.EmptyState;
import pl.normerix.app.presentation.product.carousel.ProductCarousel;

public final class FragmentCartBinding implements ViewBinding {
  /**
   * A CoordinatorLayout root, unlike the ConstraintLayout or LinearLayout roots of the other
   * screens; getRoot returns this exact type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Wraps the top-level, unelevated app bar include in its own binding so its inner views are
   * reachable through it.
   */
  @NonNull
  public final IncludeRdAppBarTopLevelUnelevatedBinding appBar;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final FrameLayout headerFrame;

  /**
   * The list of cart lines; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView cartItemsList;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ProductCarousel productCarousel;

  /**
   * Three fields share the EmptyState type and differ only by the ID they were found under, so
   * swapping them in code still compiles.
   */
  @NonNull
  public final EmptyState emptyState;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final DefaultErrorState errorState;

  @NonNull
  public final ButtonWideSpecial specialButton;

  @NonNull
  public final LoyaltyBanner loyaltyBanner;

  @NonNull
  public final EmptyState offlineEmptyState;

  /**
   * A NestedScrollView, found under the same numeric ID that other screens use for a plain
   * ScrollView.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final EmptyState wishlistEmptyState;

  /** The spinner shown while the cart loads (looked up in the constructor, after the required views). */
  @NonNull
  public final ProgressBar cartLoading;

  /**
   * Every parameter is positional and many share a type (seven TextViews, three EmptyStates, two
   * FrameLayouts, two ConstraintLayouts), so the call in bind must keep this exact order or views
   * end up in the wrong fields without any compile error.
   */
  private FragmentCartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeRdAppBarTopLevelUnelevatedBinding appBar,
      @NonNull FrameLayout footerFrame, @NonNull FrameLayout headerFrame,
      @NonNull RecyclerView cartItemsList, @NonNull TextView countText,
      @NonNull TextView discountText, @NonNull ProductCarousel productCarousel,
      @NonNull EmptyState emptyState, @NonNull ConstraintLayout emptyContainer,
      @NonNull DefaultErrorState errorState, @NonNull ButtonWideSpecial specialButton,
      @NonNull LoyaltyBanner loyaltyBanner, @NonNull EmptyState offlineEmptyState,
      @NonNull NestedScrollView scrollContainer, @NonNull TextView shippingText,
      @NonNull TextView subtitleText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView totalText,
      @NonNull EmptyState wishlistEmptyState) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.footerFrame = footerFrame;
    this.headerFrame = headerFrame;
    this.cartItemsList = cartItemsList;
    this.countText = countText;
    this.discountText = discountText;
    this.productCarousel = productCarousel;
    this.emptyState = emptyState;
    this.emptyContainer = emptyContainer;
    this.errorState = errorState;
    this.specialButton = specialButton;
    this.loyaltyBanner = loyaltyBanner;
    this.offlineEmptyState = offlineEmptyState;
    this.scrollContainer = scrollContainer;
    this.shippingText = shippingText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.totalText = totalText;
    this.wishlistEmptyState = wishlistEmptyState;
    // Searched with findViewById over the whole root hierarchy instead of the checked lookup in
    // bind, so a layout without this ID still binds and no exception names it.
    this.cartLoading = rootView.findViewById(R.id.cartLoading);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the root is added by addView below rather
    // than by the inflater.
    View root = inflater.inflate(2131492990, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    // The twenty checks run in ascending numeric ID order, not field order, so the first absent
    // view in that order is the one the exception reports.
    missingId: {
      id = 2131296445;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131296607;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = 2131296608;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = 2131296611;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      // Only the root of the include is found here; its inner views are resolved by the include's
      // own bind on the next step.
      View appBar;
      id = 2131296612;
      appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Done as soon as the include root is found, before the remaining lookups, so its binding is
      // ready to pass to the constructor.
      IncludeRdAppBarTopLevelUnelevatedBinding binding_appBar = IncludeRdAppBarTopLevelUnelevatedBinding.bind(appBar);

      id = 2131296613;
      ConstraintLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = 2131296713;
      ButtonWideSpecial specialButton = ViewBindings.findChildViewById(rootView, id);
      if (specialButton == null) {
        break missingId;
      }

      id = 2131296720;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296976;
      EmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = 2131297020;
      DefaultErrorState errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = 2131297076;
      ProductCarousel productCarousel = ViewBindings.findChildViewById(rootView, id);
      if (productCarousel == null) {
        break missingId;
      }

      id = 2131297118;
      EmptyState offlineEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyState == null) {
        break missingId;
      }

      id = 2131297273;
      TextView shippingText = ViewBindings.findChildViewById(rootView, id);
      if (shippingText == null) {
        break missingId;
      }

      id = 2131297276;
      RecyclerView cartItemsList = ViewBindings.findChildViewById(rootView, id);
      if (cartItemsList == null) {
        break missingId;
      }

      id = 2131297343;
      LoyaltyBanner loyaltyBanner = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyBanner == null) {
        break missingId;
      }

      id = 2131297572;
      EmptyState wishlistEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (wishlistEmptyState == null) {
        break missingId;
      }

      id = 2131298150;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131298382;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298455;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298456;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a CoordinatorLayout.
      return new FragmentCartBinding((CoordinatorLayout) rootView, binding_appBar, footerFrame,
          headerFrame, cartItemsList, countText, discountText, productCarousel, emptyState,
          emptyContainer, errorState, specialButton, loyaltyBanner, offlineEmptyState,
          scrollContainer, shippingText, subtitleText, contentLayout, titleText, totalText,
          wishlistEmptyState);
    }
    // getResourceName gives the package:type/entry form of id, so the message names the missing
    // view; an ID unknown to the resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
