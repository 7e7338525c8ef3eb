/*
 * Wraps the views of R.layout.banner_sale in typed fields so callers skip repeated lookups. Both
 * inflate overloads end in bind, which checks that each required child exists and has the expected
 * type before it builds the binding. getRoot then returns the top view for placing in a hierarchy.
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

public final class BannerSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private BannerSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the inflater size the root from the
    // parent's layout params while this method decides about attaching. If attachToParent is true,
    // parent must be non-null, since addView dereferences it.
    View root = inflater.inflate(R.layout.banner_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerSaleBinding bind(@NonNull View rootView) {
    // container is the same object as rootView, and this cast runs before any lookup. A root that
    // is not a ConstraintLayout therefore throws ClassCastException before any missing id is
    // reported.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // id is stored before each search, so a break leaves id naming the first missing view;
      // bannerImage is checked before bannerText.
      id = R.id.bannerImage;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.bannerText;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new BannerSaleBinding((ConstraintLayout) rootView, container, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
