/*
 * Binds the small omnibus layout: a LinearLayout root with three included sub-layouts, each found
 * by id and wrapped at once in its own binding. inflate builds the tree and passes it to bind,
 * which either returns all three nested bindings or throws naming the first include it could not
 * find.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class LayoutOmnibusSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeOmnibusSmallDefaultBinding defaultPart;

  @NonNull
  public final IncludeOmnibusSmallOldLoyaltyBinding oldLoyalty;

  @NonNull
  public final IncludeOmnibusSmallOldPromotionBinding oldPromotion;

  private LayoutOmnibusSmallBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeOmnibusSmallDefaultBinding defaultPart,
      @NonNull IncludeOmnibusSmallOldLoyaltyBinding oldLoyalty,
      @NonNull IncludeOmnibusSmallOldPromotionBinding oldPromotion) {
    this.rootView = rootView;
    this.defaultPart = defaultPart;
    this.oldLoyalty = oldLoyalty;
    this.oldPromotion = oldPromotion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOmnibusSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOmnibusSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment happens through addView so that parent, if given, still
    // supplies layout params, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_omnibus_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOmnibusSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named below.
    int id;
    // The three ids are checked in ascending order, and breaking out keeps the failing one in id
    // for the message below.
    missingId: {
      id = 2131297611;
      View defaultPart = ViewBindings.findChildViewById(rootView, id);
      if (defaultPart == null) {
        break missingId;
      }
      // A nested bind runs before the next lookup, so an exception from it stops this method
      // before oldLoyalty is searched.
      IncludeOmnibusSmallDefaultBinding defaultPartBinding = IncludeOmnibusSmallDefaultBinding.bind(defaultPart);

      id = 2131297619;
      View oldLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (oldLoyalty == null) {
        break missingId;
      }
      IncludeOmnibusSmallOldLoyaltyBinding oldLoyaltyBinding = IncludeOmnibusSmallOldLoyaltyBinding.bind(oldLoyalty);

      id = 2131297620;
      View oldPromotion = ViewBindings.findChildViewById(rootView, id);
      if (oldPromotion == null) {
        break missingId;
      }
      IncludeOmnibusSmallOldPromotionBinding oldPromotionBinding = IncludeOmnibusSmallOldPromotionBinding.bind(oldPromotion);

      // The root cast comes last, after every include is bound; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new LayoutOmnibusSmallBinding((LinearLayout) rootView, defaultPartBinding,
          oldLoyaltyBinding, oldPromotionBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
