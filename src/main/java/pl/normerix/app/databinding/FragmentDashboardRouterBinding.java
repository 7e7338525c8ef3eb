/*
 * Binds a layout whose only bound view is its LinearLayout root, so bind does no child lookups and
 * has no missing-ID path.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import pl.normerix.app.R;

/**
 * Binding for fragment_dashboard_router: an empty screen that only routes on to the dashboard.
 */
public final class FragmentDashboardRouterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentDashboardRouterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false to return the root itself. Attaching is manual and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard_router, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardRouterBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is bind's only explicit validation. A root that
    // is not a LinearLayout still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentDashboardRouterBinding((LinearLayout) rootView);
  }
}
