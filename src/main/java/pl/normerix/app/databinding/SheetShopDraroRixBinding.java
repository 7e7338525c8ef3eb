/*
 * Only the three-argument inflate is offered, so callers always choose a parent and whether to
 * attach. It inflates the brand refinements layout and hands the tree to bind. bind nests one null
 * check per view, so the binding is built only in the innermost branch, once all four views are
 * found.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;
import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.search.Search;

/**
 * Binding for sheet_shop_brand_refinements: brand search, selected brands, the indexed brand list
 * and the apply button.
 */
public final class SheetShopDraroRixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Search search;

  @NonNull
  public final RecyclerView selectedBrandsRecycler;

  @NonNull
  public final IndexFastScrollRecyclerView indexList;

  @NonNull
  public final Button button;

  private SheetShopDraroRixBinding(@NonNull LinearLayout rootView, @NonNull Search search,
      @NonNull RecyclerView selectedBrandsRecycler, @NonNull IndexFastScrollRecyclerView indexList,
      @NonNull Button button) {
    this.rootView = rootView;
    this.search = search;
    this.selectedBrandsRecycler = selectedBrandsRecycler;
    this.indexList = indexList;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetShopDraroRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_shop_brand_refinements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetShopDraroRixBinding bind(@NonNull View rootView) {
    // id is reassigned before each deeper lookup, so when any check fails, control drops straight
    // out of the nest with id on that view.
    int id = R.id.search;
    Search search = ViewBindings.findChildViewById(rootView, id);
    if (search != null) {
      id = R.id.selectedBrandsRecycler;
      RecyclerView selectedBrandsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectedBrandsRecycler != null) {
        id = R.id.indexList;
        IndexFastScrollRecyclerView indexList = ViewBindings.findChildViewById(rootView, id);
        if (indexList != null) {
          id = R.id.button;
          Button button = ViewBindings.findChildViewById(rootView, id);
          if (button != null) {
            // The root is cast to LinearLayout without a check.
            return new SheetShopDraroRixBinding((LinearLayout) rootView, search,
                selectedBrandsRecycler, indexList, button);
          }
        }
      }
    }
    // Every failed check falls through to here. If search exists but the selected brands list does
    // not, the message names R.id.selectedBrandsRecycler and the later two views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
