/*
 * Wraps a header layout whose root is a FrameLayout with no named children, so the binding exposes
 * only getRoot. inflate creates the view, attaches it when asked, and passes it to bind, which
 * rejects null and casts the root.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;

public final class ItemOfflineTransactionsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemOfflineTransactionsHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfflineTransactionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfflineTransactionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added through addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_offline_transactions_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfflineTransactionsHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ItemOfflineTransactionsHeaderBinding((FrameLayout) rootView);
  }
}
