/*
 * Binds the layout_brand_carousel view tree, a LinearLayout root holding a RecyclerView and a
 * SectionHeader found by id. Both inflate overloads end in bind, which checks the recycler first
 * and the header second and throws naming the first absent id.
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

public final class LayoutBrandCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.brandRecyclerView and header to R.id.brandHeader; these ids, not the field
   * names, appear in errors.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SectionHeader header;

  private LayoutBrandCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SectionHeader header) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrandCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrandCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the view is added by addView below only when
    // requested.
    View root = inflater.inflate(R.layout.layout_brand_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrandCarouselBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      // Checked before the header, the reverse of ItemShopMainCategorySpecialsBinding; with both
      // absent the error names brandRecyclerView.
      id = R.id.brandRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.brandHeader;
      SectionHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The fields take the views found above, so they are non-null whenever a binding exists.
      return new LayoutBrandCarouselBinding((LinearLayout) rootView, recyclerView, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
