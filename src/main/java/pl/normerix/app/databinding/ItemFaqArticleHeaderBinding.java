/*
 * Wraps a layout made of one TextView with no named children, exposing it only through getRoot;
 * inflate produces the view and hands it to bind, which checks for null and casts it.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;

public final class ItemFaqArticleHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemFaqArticleHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqArticleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attachment to the explicit addView below, so the view is bound the
    // same way whether or not it is attached; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_faq_article_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqArticleHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException rather than with the
    // NullPointerException above.
    return new ItemFaqArticleHeaderBinding((TextView) rootView);
  }
}
