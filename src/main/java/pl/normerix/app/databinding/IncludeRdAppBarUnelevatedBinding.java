/*
 * Binds the include_rd_app_bar_unelevated layout, an AppBarLayout root with no children looked up.
 * getRoot, appBar and appBarLayout all return the one root object, which bind casts once and
 * passes to the constructor.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;

public final class IncludeRdAppBarUnelevatedBinding implements ViewBinding {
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
   * The root is passed as both rootView and appBar, and appBar is copied into appBarLayout, so the
   * three fields always match.
   */
  private IncludeRdAppBarUnelevatedBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarLayout = appBar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRdAppBarUnelevatedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is left unattached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRdAppBarUnelevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.include_rd_app_bar_unelevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRdAppBarUnelevatedBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of reaching the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root of the layout is an AppBarLayout.
    AppBarLayout appBar = (AppBarLayout) rootView;

    return new IncludeRdAppBarUnelevatedBinding((AppBarLayout) rootView, appBar);
  }
}
