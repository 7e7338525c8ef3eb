/*
 * Wraps the item_cell_blog layout, whose root view is itself a CellBlog, so there are no children
 * to look up. Both inflate overloads inflate without attaching, add the root to parent on request,
 * and pass it to bind, which casts the root and stores that one object as both root and blog.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellBlog;

public final class ItemCellBlogBinding implements ViewBinding {
  @NonNull
  private final CellBlog root;

  @NonNull
  public final CellBlog blog;

  private ItemCellBlogBinding(@NonNull CellBlog root, @NonNull CellBlog blog) {
    this.root = root;
    this.blog = blog;
  }

  @Override
  @NonNull
  public CellBlog getRoot() {
    return root;
  }

  @NonNull
  public static ItemCellBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the return value the CellBlog root rather than parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellBlogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException; root and blog end up as the same
    // instance.
    CellBlog view = (CellBlog) rootView;
    return new ItemCellBlogBinding(view, view);
  }
}
