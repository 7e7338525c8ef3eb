/*
 * Wraps the item_section_paper layout, whose root is a PaperSection, exposing that one view as
 * both root and paperSection. inflate creates the view, optionally adds it to a parent, and hands
 * it to bind, which checks for null and casts.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.sections.PaperSection;

public final class ItemSectionPaperBinding implements ViewBinding {
  @NonNull
  private final PaperSection rootView;

  @NonNull
  public final PaperSection paperSection;

  private ItemSectionPaperBinding(@NonNull PaperSection rootView,
      @NonNull PaperSection paperSection) {
    this.rootView = rootView;
    this.paperSection = paperSection;
  }

  @Override
  @NonNull
  public PaperSection getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_section_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so the binding's root is already attached when attachToParent is
    // true.
    return bind(root);
  }

  @NonNull
  public static ItemSectionPaperBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is made because the root is the only view bound, so a wrong root class surfaces
    // here as ClassCastException.
    PaperSection paperSection = (PaperSection) rootView;

    return new ItemSectionPaperBinding((PaperSection) rootView, paperSection);
  }
}
