/*
 * Wraps the item_shop_main_category_roots layout: a LinearLayout root holding a SectionHeader and
 * a RecyclerView, both exposed as fields. bind looks up the header and then the list by id, and
 * builds the binding only when both are found; otherwise it throws with the resource name of the
 * missing one.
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
import pl.normerix.app.presentation.common.components.textareas.SectionHeader;

public final class ItemShopMainCategoryRootsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SectionHeader header;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemShopMainCategoryRootsBinding(@NonNull LinearLayout rootView,
      @NonNull SectionHeader header, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopMainCategoryRootsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopMainCategoryRootsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_main_category_roots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopMainCategoryRootsBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      // The header is checked before the list, so when both are absent only the header's id
      // appears in the message.
      id = 2131296614;
      SectionHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131298078;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, after both children are known to exist.
      return new ItemShopMainCategoryRootsBinding((LinearLayout) rootView, header, recyclerView);
    }
    // id holds the value set just before the failed lookup, which is why each lookup reassigns it
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
