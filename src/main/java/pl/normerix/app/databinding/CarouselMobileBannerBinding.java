/*
 * Resolves the recycler and header of the mobile-banner carousel layout into typed fields. inflate
 * builds the tree and calls bind, which searches it for each id in turn, stops at the first one
 * absent and names it in a NullPointerException.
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

/**
 * Holds the views of R.layout.carousel_mobile_banner. It uses the same ids, recycler and
 * header, as the card-category carousel.
 */
public final class CarouselMobileBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SectionHeader header;

  private CarouselMobileBannerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SectionHeader header) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselMobileBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are taken from a container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselMobileBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only supplies layout params until
    // addView runs, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.carousel_mobile_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselMobileBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The field is named recycler but its id is recyclerView. A layout that renames that id
      // breaks binding here, and the error names recyclerView as missing.
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.header;
      SectionHeader header = (SectionHeader) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; this cast runs only after both lookups succeed.
      return new CarouselMobileBannerBinding((LinearLayout) rootView, recycler, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message holds the resource name of
    // the absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
