/*
 * Binds a LinearLayout root holding a bottom navigation view and two Lottie animation views, all
 * three required. It offers only the three-argument inflate, so callers pass a parent or null plus
 * an attach flag. inflate hands the inflated root to bind. bind checks the three IDs in order and
 * throws naming the first absent one.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import pl.normerix.app.R;

/**
 * Binding for fragment_dashboard: the tabs' host, the two intro animations and the bottom
 * navigation.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID anywhere under the root. The assignment in bind casts to BottomNavigationView.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * The two animation fields share a type and differ only by ID, so swapping the IDs in the layout
   * would swap these fields with no error.
   */
  @NonNull
  public final LottieAnimationView firstAnimationView;

  @NonNull
  public final LottieAnimationView secondAnimationView;

  private FragmentDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull LottieAnimationView firstAnimationView,
      @NonNull LottieAnimationView secondAnimationView) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.firstAnimationView = firstAnimationView;
    this.secondAnimationView = secondAnimationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached to get the layout root back. A true attachToParent needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id holding that view's ID for the error message
    // after the block.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      id = R.id.firstAnimationView;
      // Checked only after bottomNavigation was found. If both are missing, bottomNavigation is
      // the one reported.
      LottieAnimationView firstAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (firstAnimationView == null) {
        break missingId;
      }
      id = R.id.secondAnimationView;
      LottieAnimationView secondAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (secondAnimationView == null) {
        break missingId;
      }
      // Reached with all three views present. The cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentDashboardBinding((LinearLayout) rootView, bottomNavigation,
          firstAnimationView, secondAnimationView);
    }
    // Example: a layout lacking only R.id.secondAnimationView passes the first two checks and
    // throws naming that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
