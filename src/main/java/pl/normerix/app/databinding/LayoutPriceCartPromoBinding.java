/*
 * Binds the cart promo price layout: a ConstraintLayout root with an old price view and a text
 * view. The inflate overloads inflate the layout and call bind. bind finds oldPriceView, then
 * textView, and returns the binding, or throws a NullPointerException naming the first id it
 * misses. It looks up the same two ids as the horizontal and weekly promo bindings and differs
 * only in the layout resource it inflates.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.typography.OldPriceTextView;

public final class LayoutPriceCartPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OldPriceTextView oldPriceView;

  @NonNull
  public final TextView textView;

  private LayoutPriceCartPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull OldPriceTextView oldPriceView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.oldPriceView = oldPriceView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPriceCartPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPriceCartPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.layout_price_cart_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPriceCartPromoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.oldPriceView;
      OldPriceTextView oldPriceView = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutPriceCartPromoBinding((ConstraintLayout) rootView, oldPriceView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
