/*
 * Binds the layout_vip_item layout: a FrameLayout root that holds a content LinearLayout, a title
 * TextView and a RecyclerView list. inflate builds the tree and delegates to bind. bind checks
 * content, title and list in that order and throws on the first that is missing, naming its ID.
 * The binding only holds references; it sets no adapter or layout manager on the list.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.normerix.app.R;

/** Holds the views of R.layout.layout_vip_item. */
public final class LayoutVipItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.LinearLayout content;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  private LayoutVipItemBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout content, @NonNull android.widget.TextView title, @NonNull androidx.recyclerview.widget.RecyclerView list) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
    this.list = list;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent gives the root its layout parameters without attaching it. Attaching happens only
    // through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      android.widget.LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list;
      // Assignment casts the lookup result to RecyclerView, so a view of another class under
      // R.id.list throws ClassCastException.
      androidx.recyclerview.widget.RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new LayoutVipItemBinding((android.widget.FrameLayout) rootView, content, title, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
