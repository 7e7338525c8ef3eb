/*
 * Gives typed access to the views of layout_product_compact through public final fields. The
 * layout is a ConstraintLayout root with a FloatingActionButton, several TextViews, an ImageView,
 * a HorizontalPrice, an OmnibusSmall and an inner LinearLayout. inflate inflates the layout and
 * passes its root to bind. bind checks ten child IDs in order and throws NullPointerException
 * naming the first one not found; otherwise it builds the binding with the root cast to
 * ConstraintLayout.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.products.HorizontalPrice;
import pl.normerix.app.presentation.common.components.products.omnibus.component.OmnibusSmall;

/**
 * Instances exist only through bind. The fields are never reassigned, so they keep pointing at the
 * views of the one tree that was bound.
 */
public final class LayoutProductCompactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.fab. The layout must declare a FloatingActionButton there, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fab;

  /**
   * counterText is bound to R.id.compact_text_first.
   */
  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView variantColor;

  @NonNull
  public final HorizontalPrice price;

  @NonNull
  public final OmnibusSmall omnibus;

  /**
   * layoutContainer is a child found by R.id.compact_container, unlike the special carousel
   * binding, which takes its container from the root.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView marketplaceSupplier;

  /**
   * Takes ten views besides the root, in the order bind passes them. Five are TextViews, so a
   * reordered argument list would still compile but attach views to the wrong fields.
   */
  private LayoutProductCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull TextView counterText, @NonNull TextView textSecond,
      @NonNull ImageView image, @NonNull TextView variantColor, @NonNull HorizontalPrice price,
      @NonNull OmnibusSmall omnibus, @NonNull LinearLayout layoutContainer,
      @NonNull TextView textFourth, @NonNull TextView marketplaceSupplier) {
    this.rootView = rootView;
    this.fab = fab;
    this.counterText = counterText;
    this.textSecond = textSecond;
    this.image = image;
    this.variantColor = variantColor;
    this.price = price;
    this.omnibus = omnibus;
    this.layoutContainer = layoutContainer;
    this.textFourth = textFourth;
    this.marketplaceSupplier = marketplaceSupplier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies LayoutParams during inflation. It must be non-null when attachToParent is
   * true, since addView is then called on it.
   */
  @NonNull
  public static LayoutProductCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductCompactBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported below.
    int id;
    // On the first null lookup, control jumps past the return to the throw, with id naming that
    // view. For example, without R.id.omnibus the message names omnibus even though the six
    // earlier views were found.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.compact_text_first;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // textSecond is bound to R.id.caption, variantColor to R.id.label, textFourth to R.id.title and
      // marketplaceSupplier to R.id.note. The ID, not the field name, ties each field to the layout. A
      // lookup returns the first match under rootView, so a second view with one of these IDs in
      // this tree could be bound without any error.
      id = R.id.caption;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView variantColor = ViewBindings.findChildViewById(rootView, id);
      if (variantColor == null) {
        break missingId;
      }

      id = R.id.price;
      HorizontalPrice price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.omnibus;
      OmnibusSmall omnibus = ViewBindings.findChildViewById(rootView, id);
      if (omnibus == null) {
        break missingId;
      }

      id = R.id.compact_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.note;
      TextView marketplaceSupplier = ViewBindings.findChildViewById(rootView, id);
      if (marketplaceSupplier == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root is cast to ConstraintLayout to match getRoot.
      return new LayoutProductCompactBinding((ConstraintLayout) rootView, fab, counterText, textSecond,
          image, variantColor, price, omnibus, layoutContainer, textFourth, marketplaceSupplier);
    }
    // getResourceName yields a full package:type/name string for the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
