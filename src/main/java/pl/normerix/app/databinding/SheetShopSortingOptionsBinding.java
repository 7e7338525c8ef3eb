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
 * Binding for sheet_shop_sorting_options. Every view it names must be present for bind to succeed.
 */
public final class SheetShopSortingOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sortingOptionsRecycler;

  private SheetShopSortingOptionsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView sortingOptionsRecycler) {
    this.rootView = rootView;
    this.sortingOptionsRecycler = sortingOptionsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetShopSortingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetShopSortingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_shop_sorting_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetShopSortingOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sortingOptionsRecycler;
      RecyclerView sortingOptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionsRecycler == null) {
        break missingId;
      }

      return new SheetShopSortingOptionsBinding((LinearLayout) rootView, sortingOptionsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
