/*
 * Binds include_rd_app_bar_top_level_unelevated: an AppBarLayout root, exposed as appBar and
 * appBarLayout, plus a ToolbarTopLevel child found under R.id.tb_top_level_next_bar. Both inflate
 * overloads end in bind. It casts the root first and then requires the toolbar, throwing a
 * NullPointerException that names the missing id when the toolbar is absent.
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
import pl.normerix.app.presentation.common.components.navigation.ToolbarTopLevel;

public final class IncludeRdAppBarTopLevelUnelevatedBinding implements ViewBinding {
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
   * The field name differs from its id, tb_top_level_next_bar, so renaming that id in the layout
   * makes the lookup fail.
   */
  @NonNull
  public final ToolbarTopLevel toolbar;

  /**
   * appBar is stored twice, so appBar and appBarLayout always hold the same object as rootView.
   */
  private IncludeRdAppBarTopLevelUnelevatedBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ToolbarTopLevel toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarLayout = appBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRdAppBarTopLevelUnelevatedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRdAppBarTopLevelUnelevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_rd_app_bar_top_level_unelevated, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRdAppBarTopLevelUnelevatedBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The cast runs before id is set, so a root that is not an AppBarLayout fails with
      // ClassCastException rather than the missing-view message. Unlike the bindings that search
      // no children, this bind has no explicit null check on rootView.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.tb_top_level_next_bar;
      ToolbarTopLevel toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new IncludeRdAppBarTopLevelUnelevatedBinding((AppBarLayout) rootView, appBar, toolbar);
    }
    // Only R.id.tb_top_level_next_bar can be in id here, so the message always names the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
