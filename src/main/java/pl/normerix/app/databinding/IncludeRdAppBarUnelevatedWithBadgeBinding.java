/*
 * Binds include_rd_app_bar_unelevated_with_badge: an AppBarLayout root and a nested toolbar layout
 * found under R.id.toolbar_binding, wrapped in LayoutToolbarNativeWithBadgeBinding. The root and
 * the nested binding are each exposed under two field names that hold the same objects. Both
 * inflate overloads end in bind. It casts the root, finds the nested root view and hands the
 * nested lookups to that binding's own bind.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class IncludeRdAppBarUnelevatedWithBadgeBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The same app bar as appBar, under the name the screens read.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This field holds a binding object, not a view, so the toolbar's views are reached through its
   * fields.
   */
  @NonNull
  public final LayoutToolbarNativeWithBadgeBinding toolbarBinding;

  /**
   * The same view as toolbarBinding, under the name its screen reads.
   */
  @NonNull
  public final LayoutToolbarNativeWithBadgeBinding toolbarLayout;

  /**
   * appBar and toolbarBinding are each stored twice, so appBar equals appBarLayout and
   * toolbarBinding equals toolbarLayout.
   */
  private IncludeRdAppBarUnelevatedWithBadgeBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull LayoutToolbarNativeWithBadgeBinding toolbarBinding) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarLayout = appBar;
    this.toolbarBinding = toolbarBinding;
    this.toolbarLayout = toolbarBinding;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRdAppBarUnelevatedWithBadgeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRdAppBarUnelevatedWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_rd_app_bar_unelevated_with_badge, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRdAppBarUnelevatedWithBadgeBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The cast comes before any id is set, so a wrong root type throws ClassCastException rather
      // than the missing-view message.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.toolbar_binding;
      // The view is fetched as a plain View because its typed children are resolved by
      // LayoutToolbarNativeWithBadgeBinding.bind in the next step.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from there and does not pass through this block's
      // message.
      LayoutToolbarNativeWithBadgeBinding binding_toolbarBinding = LayoutToolbarNativeWithBadgeBinding.bind(toolbarBinding);

      return new IncludeRdAppBarUnelevatedWithBadgeBinding((AppBarLayout) rootView, appBar,
          binding_toolbarBinding);
    }
    // id can only be R.id.toolbar_binding here, so the message always names the nested toolbar
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
