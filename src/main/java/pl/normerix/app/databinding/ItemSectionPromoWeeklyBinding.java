/*
 * Holds the item_section_promo_weekly layout, whose root view is a SectionPromoWeekly; the binding
 * keeps it twice, as the private root returned by getRoot and as the public promoWeekly field.
 * Instances come only from inflate or bind, since the constructor is private.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.sections.SectionPromoWeekly;

public final class ItemSectionPromoWeeklyBinding implements ViewBinding {
  @NonNull
  private final SectionPromoWeekly rootView;

  @NonNull
  public final SectionPromoWeekly promoWeekly;

  private ItemSectionPromoWeeklyBinding(@NonNull SectionPromoWeekly rootView,
      @NonNull SectionPromoWeekly promoWeekly) {
    this.rootView = rootView;
    this.promoWeekly = promoWeekly;
  }

  @Override
  @NonNull
  public SectionPromoWeekly getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionPromoWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionPromoWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_section_promo_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionPromoWeeklyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and promoWeekly are one object, so changes made through either are seen through the
    // other.
    SectionPromoWeekly promoWeekly = (SectionPromoWeekly) rootView;

    return new ItemSectionPromoWeeklyBinding((SectionPromoWeekly) rootView, promoWeekly);
  }
}
