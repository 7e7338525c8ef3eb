/*
 * Binds the sorting-options sheet, a LinearLayout root with one RecyclerView of options. inflate
 * requires a parent argument, which may be null, and passes the tree to bind. bind returns the
 * binding or throws when the recycler is absent.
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

/**
 * Binding for sheet_shop_sorting_options: the list of sorting options.
 */
public final class SheetShopSortingOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sortingOptionsRecycler;

  private SheetShopSortingOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sortingOptionsRecycler) {
    this.rootView = rootView;
    this.sortingOptionsRecycler = sortingOptionsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetShopSortingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the sheet's own root, which bind needs
    // for its search and cast.
    View root = inflater.inflate(R.layout.sheet_shop_sorting_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetShopSortingOptionsBinding bind(@NonNull View rootView) {
    // The resource ID is used directly instead of a local id, so the same constant feeds both the
    // lookup and the error message.
    RecyclerView sortingOptionsRecycler = ViewBindings.findChildViewById(rootView, R.id.sortingOptionsRecycler);
    if (sortingOptionsRecycler == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.sortingOptionsRecycler));
    }
    // Only reached with the recycler found; a root that is not a LinearLayout throws
    // ClassCastException.
    return new SheetShopSortingOptionsBinding((LinearLayout) rootView, sortingOptionsRecycler);
  }
}
