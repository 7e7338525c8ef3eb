/*
 * Gives typed access to the VIP status layout. Its FrameLayout root holds a CoordinatorLayout, a
 * ParallaxAppBar, a ViewPager2 and an included empty-screen layout, which is exposed through
 * LayoutLoyaltyEmptyScreenBinding. Both inflate overloads end in bind, which resolves these four
 * children in order and throws a NullPointerException naming the first ID it cannot find.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.loyalty.ParallaxAppBar;

public final class FragmentMyStatusVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ParallaxAppBar appBar;

  /**
   * A nested binding object, not a View; the empty screen's own views are reached through its
   * fields.
   */
  @NonNull
  public final LayoutLoyaltyEmptyScreenBinding emptyScreenInclude;

  @NonNull
  public final ViewPager2 pager;

  private FragmentMyStatusVipBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ParallaxAppBar appBar,
      @NonNull LayoutLoyaltyEmptyScreenBinding emptyScreenInclude, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.appBar = appBar;
    this.emptyScreenInclude = emptyScreenInclude;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyStatusVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyStatusVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so bind always receives the layout root itself;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_status_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyStatusVipBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so after a break it names the failing view. For example, if
    // the coordinator is found but the app bar is not, the message reports the app bar's ID.
    missingId: {
      id = 2131296814;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = 2131297186;
      ParallaxAppBar appBar = (ParallaxAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131297293;
      // Found as a plain View and handed to LayoutLoyaltyEmptyScreenBinding.bind; an exception
      // from that call is thrown before the pager is looked up.
      View emptyScreenInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenInclude == null) {
        break missingId;
      }
      LayoutLoyaltyEmptyScreenBinding binding_emptyScreenInclude = LayoutLoyaltyEmptyScreenBinding.bind(emptyScreenInclude);

      id = 2131298497;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new FragmentMyStatusVipBinding((FrameLayout) rootView, coordinatorLayout, appBar,
          binding_emptyScreenInclude, pager);
    }
    // Turns the failing numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
