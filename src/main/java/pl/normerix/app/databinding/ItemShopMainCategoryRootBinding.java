/*
 * Binds the item_shop_main_category_root layout: a ConstraintLayout root with an image, a title
 * and an included small progress bar. bind finds the title first, then the progress bar's view,
 * which it wraps in its own IncludeProgressbarSmallBinding, then the image, and throws naming the
 * first id not found. The progress bar is exposed as that nested binding rather than as a raw
 * view.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class ItemShopMainCategoryRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final IncludeProgressbarSmallBinding progressBar;

  @NonNull
  public final TextView titleTextView;

  private ItemShopMainCategoryRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull IncludeProgressbarSmallBinding progressBar,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopMainCategoryRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopMainCategoryRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_main_category_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopMainCategoryRootBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      id = 2131296615;
      // titleTextView is searched first, so a layout lacking both title and image reports the
      // title.
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = 2131297200;
      // The included layout's root is found as a plain View, since its concrete class is handled
      // by the nested binding.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The nested binding is built before the image lookup; anything its bind throws propagates
      // from here before the image is checked.
      IncludeProgressbarSmallBinding progressBarBinding = IncludeProgressbarSmallBinding.bind(progressBar);

      id = 2131298079;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Argument order differs from lookup order: the constructor takes imageView first and
      // titleTextView last.
      return new ItemShopMainCategoryRootBinding((ConstraintLayout) rootView, imageView,
          progressBarBinding, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
