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
import com.google.android.material.button.MaterialButton;
import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;
import pl.normerix.app.presentation.common.components.search.Search;

/**
 * Binding for sheet_shop_brand_refinements. Every view it names must be present for bind to succeed.
 */
public final class SheetShopDraroRixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Search search;

  @NonNull
  public final IndexFastScrollRecyclerView indexList;

  @NonNull
  public final RecyclerView selectedBrandsRecycler;

  @NonNull
  public final MaterialButton button;

  private SheetShopDraroRixBinding(@NonNull LinearLayout rootView, @NonNull Search search, @NonNull IndexFastScrollRecyclerView indexList, @NonNull RecyclerView selectedBrandsRecycler, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.search = search;
    this.indexList = indexList;
    this.selectedBrandsRecycler = selectedBrandsRecycler;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetShopDraroRixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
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
    int id;
    missingId: {
      id = R.id.search;
      Search search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.indexList;
      IndexFastScrollRecyclerView indexList = ViewBindings.findChildViewById(rootView, id);
      if (indexList == null) {
        break missingId;
      }

      id = R.id.selectedBrandsRecycler;
      RecyclerView selectedBrandsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectedBrandsRecycler == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new SheetShopDraroRixBinding((LinearLayout) rootView, search, indexList, selectedBrandsRecycler, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
