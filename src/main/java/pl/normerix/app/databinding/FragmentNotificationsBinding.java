/*
 * Holds typed references to the views of one inflated layout: a LinearLayout root with four
 * EmptyState views, an app bar wrapped in its own binding, a RecyclerView and a
 * SwipeRefreshLayout. Both inflate overloads end in bind. bind looks up every child by id and
 * calls the private constructor only after all seven are found, so no instance exists with a
 * missing view. Every field is final and set once in the constructor.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.patterns.EmptyState;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyState emptyState;

  @NonNull
  public final EmptyState emptyStateAlt;

  /**
   * Stores a nested binding built from the found app bar view rather than the raw view, so the app
   * bar's own children are reached through it.
   */
  @NonNull
  public final IncludeRdAppBarBinding appBar;

  @NonNull
  public final EmptyState emptyStateOffline;

  @NonNull
  public final EmptyState emptyStateError;

  /**
   * Filled from the view whose id is recyclerView, so the field name and the id differ.
   */
  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyState emptyState, @NonNull EmptyState emptyStateAlt,
      @NonNull IncludeRdAppBarBinding appBar, @NonNull EmptyState emptyStateOffline,
      @NonNull EmptyState emptyStateError, @NonNull RecyclerView notificationList,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.emptyStateAlt = emptyStateAlt;
    this.appBar = appBar;
    this.emptyStateOffline = emptyStateOffline;
    this.emptyStateError = emptyStateError;
    this.notificationList = notificationList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the inflated root gets no layout params from
   * a parent.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only shapes inflation, and attaching
    // is done by hand below. Passing true with a null parent therefore throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after any break it still names the view that was
    // not found.
    int id;
    // Each check breaks out of this block on null, and the checks run in field order. If both
    // emptyStateAlt and swipeRefresh are absent, only emptyStateAlt is reported.
    missingId: {
      id = R.id.emptyState;
      EmptyState emptyState = (EmptyState) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.emptyStateAlt;
      EmptyState emptyStateAlt = (EmptyState) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateAlt == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Wrapped at once, before the remaining lookups run.
      IncludeRdAppBarBinding binding_appBar = IncludeRdAppBarBinding.bind(appBar);

      id = R.id.emptyStateOffline;
      EmptyState emptyStateOffline = (EmptyState) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateOffline == null) {
        break missingId;
      }

      id = R.id.emptyStateError;
      EmptyState emptyStateError = (EmptyState) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateError == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView notificationList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when every child was found.
      return new FragmentNotificationsBinding((LinearLayout) rootView, emptyState, emptyStateAlt,
          binding_appBar, emptyStateOffline, emptyStateError, notificationList, swipeRefresh);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/swipeRefresh for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
