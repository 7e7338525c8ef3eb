/*
 * Wraps the item_plp_view layout, whose root is itself a PlpView: inflate builds it and bind casts
 * the root, storing the same instance as both rootView and plpView.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.views.viewGroup.PlpView;

public final class ItemPlpViewBinding implements ViewBinding {
  @NonNull
  private final PlpView rootView;

  @NonNull
  public final PlpView plpView;

  private ItemPlpViewBinding(@NonNull PlpView rootView, @NonNull PlpView plpView) {
    this.rootView = rootView;
    this.plpView = plpView;
  }

  @Override
  @NonNull
  public PlpView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; attachment happens via addView when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_plp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlpViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a non-null root of another type fails at
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PlpView plpView = (PlpView) rootView;

    return new ItemPlpViewBinding((PlpView) rootView, plpView);
  }
}
