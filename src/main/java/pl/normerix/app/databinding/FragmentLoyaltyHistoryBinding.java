/*
 * Binds the fragment_loyalty_history layout to typed fields: a coordinator with a parallax app bar
 * and info layout, a history list, a progress bar, and an included empty-screen layout wrapped in
 * its own binding. inflate builds the view tree and passes its root to bind. bind finds each child
 * by id, stops at the first missing one and reports it, and otherwise constructs the binding with
 * all six fields set. getRoot returns the FrameLayout at the top of the tree.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.loyalty.LoyaltyInfoLayout;
import pl.normerix.app.presentation.common.components.loyalty.ParallaxAppBar;

public final class FragmentLoyaltyHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ParallaxAppBar appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final LoyaltyInfoLayout infoLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LayoutLoyaltyEmptyScreenBinding emptyScreen;

  private FragmentLoyaltyHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull ParallaxAppBar appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView historyList, @NonNull LoyaltyInfoLayout infoLayout,
      @NonNull ProgressBar progressBar, @NonNull LayoutLoyaltyEmptyScreenBinding emptyScreen) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.historyList = historyList;
    this.infoLayout = infoLayout;
    this.progressBar = progressBar;
    this.emptyScreen = emptyScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent; the root stays detached until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because with true the inflater returns
    // the parent rather than the layout root. Adding by hand keeps bind receiving the layout's own
    // FrameLayout; a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_loyalty_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before every lookup so that, after a break, it names the view that was
    // missing.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LoyaltyInfoLayout infoLayout = (LoyaltyInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.appBar;
      ParallaxAppBar appBar = (ParallaxAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.emptyScreen;
      // The empty screen is an included layout, so it is fetched as a View and passed to that
      // layout's binding before the remaining lookups run.
      View emptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreen == null) {
        break missingId;
      }
      LayoutLoyaltyEmptyScreenBinding binding_emptyScreen = LayoutLoyaltyEmptyScreenBinding.bind(emptyScreen);

      id = R.id.historyList;
      RecyclerView historyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order. The root cast throws
      // ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentLoyaltyHistoryBinding((FrameLayout) rootView, appBar, coordinator,
          historyList, infoLayout, progressBar, binding_emptyScreen);
    }
    // Example: if historyList is absent but the four views checked before it exist, id still holds
    // R.id.historyList here and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
