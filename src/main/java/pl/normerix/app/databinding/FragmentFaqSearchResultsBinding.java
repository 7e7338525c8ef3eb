// Generated from fragment_faq_search_results.xml
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.patterns.EmptyState;

/**
 * Gathers the views of fragment_faq_search_results into fields, with the included app bar exposed
 * as its own IncludeRdAppBarBinding instead of as a plain view.
 */
public final class FragmentFaqSearchResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the IncludeRdAppBarBinding that bind created from the view with ID appBar.
   */
  @NonNull
  public final IncludeRdAppBarBinding appBar;

  @NonNull
  public final ProgressBar contentProgress;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final EmptyState emptyStateView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFaqSearchResultsBinding(@NonNull LinearLayout rootView, @NonNull IncludeRdAppBarBinding appBar, @NonNull ProgressBar contentProgress, @NonNull NestedScrollView content, @NonNull EmptyState emptyStateView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentProgress = contentProgress;
    this.content = content;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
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
    // Inflated unattached so that bind receives the layout root; parent, when non-null, only lends
    // layout params here, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_faq_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqSearchResultsBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup the break jumps past the constructor call to the throw, with id holding
    // the ID of the view that was missing.
    missingId: {
      id = R.id.appBar;
      // Looked up as a plain View because it is the root of an included layout, which is then
      // bound separately.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // IncludeRdAppBarBinding.bind runs before the remaining lookups, so anything it throws
      // surfaces ahead of a missing contentProgress or any later view.
      IncludeRdAppBarBinding binding_appBar = IncludeRdAppBarBinding.bind(appBar);

      id = R.id.contentProgress;
      ProgressBar contentProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentProgress == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The stored appBar is binding_appBar, not the raw view found above; the cast to
      // LinearLayout fails with ClassCastException for any other root.
      return new FragmentFaqSearchResultsBinding((LinearLayout) rootView, binding_appBar, contentProgress, content, emptyStateView, recyclerView);
    }
    // Only reached through a break; the resource name of id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
