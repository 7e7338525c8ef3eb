/*
 * Gives typed access to the views of layout_product_carousel: a BannerSale, a ProgressBar, a
 * RecyclerView and a SectionHeader under a LinearLayout root. inflate creates the layout and hands
 * its root to bind. bind looks the four views up in order and throws NullPointerException naming
 * the first one absent.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.banners.BannerSale;
import pl.normerix.app.presentation.common.components.textareas.SectionHeader;

public final class LayoutProductCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerSale banner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * sectionHeader is bound to R.id.title, an ID that does not carry the field's name.
   */
  @NonNull
  public final SectionHeader sectionHeader;

  private LayoutProductCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull BannerSale banner, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SectionHeader sectionHeader) {
    this.rootView = rootView;
    this.banner = banner;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sectionHeader = sectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; the
   * inflation call itself never attaches.
   */
  @NonNull
  public static LayoutProductCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductCarouselBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported below.
    int id;
    // Each failed lookup breaks out with id still set to that view's ID. For example, a missing
    // recycler_view is reported even though banner and progress_bar were found.
    missingId: {
      id = R.id.banner;
      BannerSale banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      SectionHeader sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot's return type.
      return new LayoutProductCarouselBinding((LinearLayout) rootView, banner, progressBar,
          recyclerView, sectionHeader);
    }
    // Builds the message from the resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
