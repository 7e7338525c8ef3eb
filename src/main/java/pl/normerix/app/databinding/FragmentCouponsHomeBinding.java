/*
 * Exposes a tabbed coupons screen's three required children over a LinearLayout root: an app bar
 * binding, a TabLayout and a ViewPager2. Both inflate overloads funnel into bind. bind resolves
 * the IDs in order, returns a binding only when all are present, and otherwise throws for the
 * first absent one.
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

/** Holds the views of R.layout.fragment_coupons_home. */
public final class FragmentCouponsHomeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final pl.normerix.app.databinding.IncludeRdAppBarUnelevatedWithBadgeBinding appBar;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  private FragmentCouponsHomeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull pl.normerix.app.databinding.IncludeRdAppBarUnelevatedWithBadgeBinding appBar, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coupons_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run appBar, tabLayout, viewPager in that order. When several IDs are absent, the
    // first of them in this order is the one reported.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs before tabLayout is looked up, so if it throws, none of the later IDs
      // here are checked.
      pl.normerix.app.databinding.IncludeRdAppBarUnelevatedWithBadgeBinding binding_appBar = pl.normerix.app.databinding.IncludeRdAppBarUnelevatedWithBadgeBinding.bind(appBar);

      id = R.id.tabLayout;
      com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentCouponsHomeBinding((android.widget.LinearLayout) rootView, binding_appBar, tabLayout, viewPager);
    }
    // Example: a layout with no view under R.id.viewPager leaves id at that value, and the
    // NullPointerException names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
