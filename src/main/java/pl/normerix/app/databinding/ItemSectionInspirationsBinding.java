/*
 * Binds the item_section_inspirations layout, where the root view is a SectionInspirations and no
 * child lookups are needed. getRoot and the inspirations field return the same object, created
 * either by inflate or, for an existing view, by bind.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.sections.SectionInspirations;

public final class ItemSectionInspirationsBinding implements ViewBinding {
  @NonNull
  private final SectionInspirations rootView;

  @NonNull
  public final SectionInspirations inspirations;

  private ItemSectionInspirationsBinding(@NonNull SectionInspirations rootView,
      @NonNull SectionInspirations inspirations) {
    this.rootView = rootView;
    this.inspirations = inspirations;
  }

  @Override
  @NonNull
  public SectionInspirations getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionInspirationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionInspirationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params of the
    // parent's type without attaching, and keeps the returned value equal to the inflated view.
    View root = inflater.inflate(R.layout.item_section_inspirations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionInspirationsBinding bind(@NonNull View rootView) {
    // Rejects null up front, since the cast below would let it through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SectionInspirations inspirations = (SectionInspirations) rootView;

    return new ItemSectionInspirationsBinding((SectionInspirations) rootView, inspirations);
  }
}
