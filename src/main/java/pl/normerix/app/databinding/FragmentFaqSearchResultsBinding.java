package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.patterns.EmptyState;

/**
 * Binding for fragment_faq_search_results. Every view it names must be present for bind to succeed.
 */
public final class FragmentFaqSearchResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeRdAppBarBinding appBar;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ProgressBar contentProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyState emptyStateView;

  private FragmentFaqSearchResultsBinding(@NonNull LinearLayout rootView, @NonNull IncludeRdAppBarBinding appBar, @NonNull ScrollView content, @NonNull ProgressBar contentProgress, @NonNull RecyclerView recyclerView, @NonNull EmptyState emptyStateView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.contentProgress = contentProgress;
    this.recyclerView = recyclerView;
    this.emptyStateView = emptyStateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_faq_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqSearchResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      IncludeRdAppBarBinding appBar = IncludeRdAppBarBinding.bind(appBarView);

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentProgress;
      ProgressBar contentProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      return new FragmentFaqSearchResultsBinding((LinearLayout) rootView, appBar, content, contentProgress, recyclerView, emptyStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
