/*
 * Turns the fragment_favorites layout into a binding whose fields point at its two text views, two
 * RecyclerViews and SwipeRefreshLayout. Construction goes inflate then bind, or bind alone on an
 * existing view. bind looks each view up below the root in a fixed order and either returns a
 * fully populated instance or throws NullPointerException naming the first missing ID.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/** Binding for fragment_favorites: the empty-state texts, the favourites list and the recommendations row. */
public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyBody;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final RecyclerView recommendationsRecycler;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Private, so the only way in is bind, which passes views it has already null-checked.
   */
  private FragmentFavoritesBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyBody,
      @NonNull TextView emptyTitle, @NonNull RecyclerView recommendationsRecycler,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyBody = emptyBody;
    this.emptyTitle = emptyTitle;
    this.recommendationsRecycler = recommendationsRecycler;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only a three-argument inflate exists here, so callers state parent and attachToParent
    // explicitly. inflate gets false so that it returns the layout root, which bind expects; a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, and a break carries it to the throw; an absent
    // emptyTitle, for example, produces a message naming emptyTitle.
    missingId: {
      id = R.id.emptyBody;
      TextView emptyBody = ViewBindings.findChildViewById(rootView, id);
      if (emptyBody == null) {
        break missingId;
      }
      id = R.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }
      id = R.id.recommendationsRecycler;
      RecyclerView recommendationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsRecycler == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // The LinearLayout cast throws ClassCastException if the layout's root is another type.
      return new FragmentFavoritesBinding((LinearLayout) rootView, emptyBody, emptyTitle,
          recommendationsRecycler, recycler, refreshLayout);
    }
    // getResourceName converts the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
