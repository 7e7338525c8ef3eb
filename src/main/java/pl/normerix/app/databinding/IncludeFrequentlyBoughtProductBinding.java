/*
 * Binds include_frequently_bought_product, a FrameLayout root with five required children: a
 * content LinearLayout, a FrameLayout for the product, a ProductCompact, a title TextView and a
 * ProgressBar. bind looks up the children in a fixed order and throws naming the first id missing.
 * The inflate overloads inflate unattached, add the root to the parent when asked, and hand it to
 * bind.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.products.ProductCompact;

public final class IncludeFrequentlyBoughtProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from frequentlyBoughtContentLayout; the field drops the prefix of the layout id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout productFrameLayout;

  @NonNull
  public final ProductCompact productCompact;

  /**
   * Filled from frequentlyBoughtTitleTextView, another id whose prefix the field name drops.
   */
  @NonNull
  public final TextView titleTextView;

  /**
   * Unlike most fields here, it keeps the same name as its layout id, itemLoading.
   */
  @NonNull
  public final ProgressBar itemLoading;

  private IncludeFrequentlyBoughtProductBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout productFrameLayout,
      @NonNull ProductCompact productCompact, @NonNull TextView titleTextView, @NonNull ProgressBar itemLoading) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.productFrameLayout = productFrameLayout;
    this.productCompact = productCompact;
    this.titleTextView = titleTextView;
    this.itemLoading = itemLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFrequentlyBoughtProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFrequentlyBoughtProductBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean z) {
    // When z is true, parent must be non-null, since the unattached root is added to it
    // afterwards.
    View root = inflater.inflate(R.layout.include_frequently_bought_product, parent, false);
    if (z) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFrequentlyBoughtProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.frequentlyBoughtContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.productFrameLayout;
      FrameLayout productFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (productFrameLayout == null) {
        break missingId;
      }

      id = R.id.frequentlyBoughtTitleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Looked up after the title, so a layout missing both the title and this component reports
      // frequentlyBoughtTitleTextView.
      id = R.id.productCompact;
      ProductCompact productCompact = ViewBindings.findChildViewById(rootView, id);
      if (productCompact == null) {
        break missingId;
      }

      // Checked last, so it is named only when the other four children were all found.
      id = R.id.itemLoading;
      ProgressBar itemLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemLoading == null) {
        break missingId;
      }

      // Arguments follow field order, not lookup order: productCompact is passed before
      // titleTextView although it was found after it. The FrameLayout cast happens only here,
      // after all lookups.
      return new IncludeFrequentlyBoughtProductBinding((FrameLayout) rootView, contentLayout,
          productFrameLayout, productCompact, titleTextView, itemLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
