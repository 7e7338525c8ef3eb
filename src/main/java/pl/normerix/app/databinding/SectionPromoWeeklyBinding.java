/*
 * Looks up every required child of the section_promo_weekly layout and holds them as typed final
 * fields, so callers reach views without repeated findViewById calls. Callers either call inflate,
 * which inflates the layout and then calls bind, or call bind on a root they already have. bind
 * resolves the children in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that resource. When every lookup succeeds, the private
 * constructor stores the FrameLayout root plus twenty-one child references, one of them a nested
 * binding.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.products.PriceWeeklyProductPromo;
import pl.normerix.app.presentation.common.components.products.omnibus.component.OmnibusLarge;
import pl.normerix.app.presentation.common.components.textareas.SectionHeader;

public final class SectionPromoWeeklyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(). bind casts it to FrameLayout only after every child has been
   * found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addToCartButton;

  @NonNull
  public final ImageView asset;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  @NonNull
  public final SectionHeader header;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView oldPriceLabel;

  @NonNull
  public final PriceWeeklyProductPromo priceWidget;

  @NonNull
  public final OmnibusLarge omnibus;

  /**
   * A nested binding, not a view: bind wraps the included row's root through
   * IncludeStarsRowBinding.bind, so its children are reached through starsRow's own fields.
   */
  @NonNull
  public final IncludeStarsRowBinding starsRow;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView extra;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView standardBadge;

  @NonNull
  public final TextView firstPinkBadge;

  @NonNull
  public final TextView secondPinkBadge;

  @NonNull
  public final TextView firstMintBadge;

  @NonNull
  public final TextView secondMintBadge;

  @NonNull
  public final TextView supplierLabel;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor just stores them.
   */
  private SectionPromoWeeklyBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton addToCartButton,
      @NonNull ImageView asset, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextView caption, @NonNull SectionHeader header, @NonNull LinearLayout container,
      @NonNull TextView priceLabel, @NonNull TextView oldPriceLabel,
      @NonNull PriceWeeklyProductPromo priceWidget, @NonNull OmnibusLarge omnibus,
      @NonNull IncludeStarsRowBinding starsRow, @NonNull TextView note, @NonNull TextView extra,
      @NonNull TextView footer,
      @NonNull TextView standardBadge,
      @NonNull TextView firstPinkBadge,
      @NonNull TextView secondPinkBadge,
      @NonNull TextView firstMintBadge,
      @NonNull TextView secondMintBadge,
      @NonNull TextView supplierLabel) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.asset = asset;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
    this.header = header;
    this.container = container;
    this.priceLabel = priceLabel;
    this.oldPriceLabel = oldPriceLabel;
    this.priceWidget = priceWidget;
    this.omnibus = omnibus;
    this.starsRow = starsRow;
    this.note = note;
    this.extra = extra;
    this.footer = footer;
    this.standardBadge = standardBadge;
    this.firstPinkBadge = firstPinkBadge;
    this.secondPinkBadge = secondPinkBadge;
    this.firstMintBadge = firstMintBadge;
    this.secondMintBadge = secondMintBadge;
    this.supplierLabel = supplierLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionPromoWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so the root's
    // layout_* attributes are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionPromoWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root; with true it would return
    // the parent, and bind would search the wrong view. When a parent is given, it only supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.section_promo_weekly, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionPromoWeeklyBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after any break it still holds the id of the view that was not
    // found, which the error message below uses.
    int id;
    // Labelled block: each failed lookup breaks out to the throw below and skips construction. The
    // block ends in a return, so the throw is reached only through a break.
    missingId: {
      // Ids are checked in this order, so when several views are missing, only the first one in
      // the sequence is reported.
      id = 2131296395;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. The result is cast to the declared type, so a view of another class with this id
      // throws ClassCastException here.
      FloatingActionButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = 2131296450;
      ImageView asset = ViewBindings.findChildViewById(rootView, id);
      if (asset == null) {
        break missingId;
      }

      id = 2131296893;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131297057;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131297059;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = 2131297124;
      SectionHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131297150;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297373;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = 2131297501;
      TextView oldPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceLabel == null) {
        break missingId;
      }

      id = 2131297918;
      PriceWeeklyProductPromo priceWidget = ViewBindings.findChildViewById(rootView, id);
      if (priceWidget == null) {
        break missingId;
      }

      id = 2131297985;
      OmnibusLarge omnibus = ViewBindings.findChildViewById(rootView, id);
      if (omnibus == null) {
        break missingId;
      }

      id = 2131298005;
      // Kept as a plain View because it is the root of an included layout, which is wrapped in its
      // own binding just below.
      View starsRow = ViewBindings.findChildViewById(rootView, id);
      if (starsRow == null) {
        break missingId;
      }
      // The include is bound right after its null check, before any later id is looked up.
      IncludeStarsRowBinding binding_starsRow = IncludeStarsRowBinding.bind(starsRow);

      id = 2131298168;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = 2131298169;
      TextView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = 2131298316;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // From here on the lookups use R.id constants instead of literal ids; they go through the
      // same null check and the same error path.
      id = R.id.standardBadge;
      TextView standardBadge = ViewBindings.findChildViewById(rootView, id);
      if (standardBadge == null) {
        break missingId;
      }
      id = R.id.firstPinkBadge;
      TextView firstPinkBadge = ViewBindings.findChildViewById(rootView, id);
      if (firstPinkBadge == null) {
        break missingId;
      }
      id = R.id.secondPinkBadge;
      TextView secondPinkBadge = ViewBindings.findChildViewById(rootView, id);
      if (secondPinkBadge == null) {
        break missingId;
      }
      id = R.id.firstMintBadge;
      TextView firstMintBadge = ViewBindings.findChildViewById(rootView, id);
      if (firstMintBadge == null) {
        break missingId;
      }
      id = R.id.secondMintBadge;
      TextView secondMintBadge = ViewBindings.findChildViewById(rootView, id);
      if (secondMintBadge == null) {
        break missingId;
      }
      id = R.id.supplierLabel;
      TextView supplierLabel = ViewBindings.findChildViewById(rootView, id);
      if (supplierLabel == null) {
        break missingId;
      }
      // Reached only when all lookups succeed. The cast to FrameLayout happens here, so a layout
      // whose root is another type throws ClassCastException even though every child was found.
      return new SectionPromoWeeklyBinding((FrameLayout) rootView, addToCartButton, asset, title, subtitle,
          caption, header, container, priceLabel, oldPriceLabel, priceWidget, omnibus,
          binding_starsRow, note, extra, footer, standardBadge, firstPinkBadge, secondPinkBadge, firstMintBadge, secondMintBadge, supplierLabel);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
