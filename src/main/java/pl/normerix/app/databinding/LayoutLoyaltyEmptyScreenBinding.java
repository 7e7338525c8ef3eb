/*
 * Binds a LinearLayout-rooted screen with an AppBarLayout, a nested info layout and a ProgressBar.
 * inflate creates the root detached, adds it to the parent only when attachToParent is true, and
 * calls bind. bind finds the app bar, then the info view, which it wraps in its own
 * LayoutLoyaltyInfoBinding, then the progress bar, and throws a NullPointerException naming the
 * first id not found.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLoyaltyEmptyScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The same app bar as appBar, under the name the screens read.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested binding built from the view found by id, not a View itself.
   */
  @NonNull
  public final LayoutLoyaltyInfoBinding info;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutLoyaltyEmptyScreenBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LayoutLoyaltyInfoBinding info,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarLayout = appBar;
    this.info = info;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyEmptyScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoyaltyEmptyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(2131493280, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoyaltyEmptyScreenBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = 2131296438;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131297347;
      // Kept as a plain View so it can be handed to the nested binding's bind; only its presence
      // is checked here.
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // Runs before the progress bar lookup, so anything the nested bind throws surfaces before a
      // missing progress bar would be reported.
      LayoutLoyaltyInfoBinding binding_info = LayoutLoyaltyInfoBinding.bind(info);

      id = 2131297978;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutLoyaltyEmptyScreenBinding((LinearLayout) rootView, appBar, binding_info,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
