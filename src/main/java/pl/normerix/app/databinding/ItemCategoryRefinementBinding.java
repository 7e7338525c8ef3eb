/*
 * Inflates or wraps the item_category_refinement layout, a LinearLayout root holding one
 * CategoryRefinementTree child exposed as tree. The inflate overloads inflate unattached,
 * optionally add the root to parent, then call bind. bind resolves the tree by id or throws a
 * NullPointerException naming the missing id.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.dashboard.shop.products.filters.CategoryRefinementTree;

public final class ItemCategoryRefinementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CategoryRefinementTree tree;

  private ItemCategoryRefinementBinding(@NonNull LinearLayout root,
      @NonNull CategoryRefinementTree tree) {
    this.root = root;
    this.tree = tree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCategoryRefinementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryRefinementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind expects;
    // parent only supplies layout params here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_refinement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryRefinementBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tree;
      // findChildViewById searches below rootView; a view with this id but another class fails the
      // cast with ClassCastException rather than the missing-view error.
      CategoryRefinementTree tree = (CategoryRefinementTree) ViewBindings.findChildViewById(rootView, id);
      if (tree == null) {
        break missingId;
      }

      return new ItemCategoryRefinementBinding((LinearLayout) rootView, tree);
    }
    // id is still R.id.tree here, the only lookup, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
