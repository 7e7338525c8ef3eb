/*
 * Wraps the item_section_hero layout, whose single root view is a SectionHero, and exposes it
 * through getRoot and hero. Both inflate overloads funnel into bind.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.sections.SectionHero;

public final class ItemSectionHeroBinding implements ViewBinding {
  @NonNull
  private final SectionHero rootView;

  @NonNull
  public final SectionHero hero;

  private ItemSectionHeroBinding(@NonNull SectionHero rootView, @NonNull SectionHero hero) {
    this.rootView = rootView;
    this.hero = hero;
  }

  @Override
  @NonNull
  public SectionHero getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionHeroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are generated for the root until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_section_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionHeroBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the hero; if the layout's root were of another class, this cast would
    // throw ClassCastException.
    SectionHero hero = (SectionHero) rootView;

    return new ItemSectionHeroBinding((SectionHero) rootView, hero);
  }
}
