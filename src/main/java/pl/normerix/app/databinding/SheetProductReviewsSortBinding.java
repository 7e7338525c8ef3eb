/*
 * Binds the sheet_product_reviews_sort layout, whose LinearLayout root must contain a RecyclerView
 * with ID sort_list. inflate creates the tree, optionally attaches it to a parent, and always ends
 * in bind. bind either returns a binding holding the root and list or throws a
 * NullPointerException naming the missing ID.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class SheetProductReviewsSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sortList;

  private SheetProductReviewsSortBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView sortList) {
    this.rootView = rootView;
    this.sortList = sortList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetProductReviewsSortBinding inflate(@NonNull final LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetProductReviewsSortBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.sheet_product_reviews_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetProductReviewsSortBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    final int id;
    missingId: {
      id = R.id.sort_list;
      final RecyclerView sortList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sortList == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a LinearLayout; getRoot
      // returns this same object.
      return new SheetProductReviewsSortBinding((LinearLayout) rootView, sortList);
    }
    // getResourceName turns the failed numeric ID into its full package:type/entry name for the
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
