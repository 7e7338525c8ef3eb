/*
 * Binds the item_shop_main_category_specials layout, a LinearLayout root holding a SectionHeader
 * and a RecyclerView that must both be present. The inflate overloads create the view tree and
 * pass it to bind, which looks up the two children by id and builds the binding only when both are
 * found; otherwise it throws naming the first absent id.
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

public final class ItemShopMainCategorySpecialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SectionHeader header;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemShopMainCategorySpecialsBinding(@NonNull LinearLayout rootView,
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
  public static ItemShopMainCategorySpecialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopMainCategorySpecialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout params for the root even though
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_shop_main_category_specials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopMainCategorySpecialsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order, so with both children absent the error names header; with
      // only recyclerView absent, id holds R.id.recyclerView at the break and the message names
      // that one.
      id = R.id.header;
      SectionHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast is unchecked until here; a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new ItemShopMainCategorySpecialsBinding((LinearLayout) rootView, header, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
