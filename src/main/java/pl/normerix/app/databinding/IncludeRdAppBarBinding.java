/*
 * Binds the include_rd_app_bar layout, an AppBarLayout root with no children looked up. The root
 * can be reached three ways, through getRoot, appBar and appBarLayout, and all three hold the same
 * object set from a single cast in bind.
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

public final class IncludeRdAppBarBinding implements ViewBinding {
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
   * The root arrives twice, as rootView and appBar, and appBar is also stored as appBarLayout, so
   * the three references cannot differ.
   */
  private IncludeRdAppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar) {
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
  public static IncludeRdAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRdAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root that container's layout params, and the attach itself is left
    // to the lines below.
    View root = inflater.inflate(R.layout.include_rd_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRdAppBarBinding bind(@NonNull View rootView) {
    // This check fails with the message rootView when null slips past the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not an AppBarLayout.
    AppBarLayout appBar = (AppBarLayout) rootView;

    return new IncludeRdAppBarBinding((AppBarLayout) rootView, appBar);
  }
}
