/*
 * Binds a FrameLayout-rooted layout to four typed children: an EmptyState, a DefaultErrorState, a
 * RecyclerView and a SwipeRefreshLayout. inflate builds the view tree and hands it to bind, which
 * finds each child by id and throws on the first one absent. A returned binding therefore always
 * has every field set.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.patterns.DefaultErrorState;
import pl.normerix.app.presentation.common.components.patterns.EmptyState;

public final class FragmentOfflineTransactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyState emptyState;

  @NonNull
  public final DefaultErrorState errorState;

  /**
   * Taken from the view whose id is recyclerView.
   */
  @NonNull
  public final RecyclerView transactionList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentOfflineTransactionsBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyState emptyState, @NonNull DefaultErrorState errorState,
      @NonNull RecyclerView transactionList, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.transactionList = transactionList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false.
   */
  @NonNull
  public static FragmentOfflineTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offline_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineTransactionsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it still holds the missing id, which the
    // exception message reports.
    int id;
    missingId: {
      id = R.id.emptyState;
      EmptyState emptyState = (EmptyState) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.errorState;
      DefaultErrorState errorState =
          (DefaultErrorState) ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      // A RecyclerView with this id found first in document order under rootView is used.
      id = R.id.recyclerView;
      RecyclerView transactionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentOfflineTransactionsBinding((FrameLayout) rootView, emptyState, errorState,
          transactionList, swipeRefresh);
    }
    // If emptyState and swipeRefresh are both absent, the first check breaks and only emptyState
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
