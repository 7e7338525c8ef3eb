/*
 * Gives access to the item_section_header layout, whose root is a SectionHeader, both as the root
 * and as header. inflate builds the view and passes it to bind, which guards against null and
 * casts it to that type.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.textareas.SectionHeader;

public final class ItemSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final SectionHeader rootView;

  @NonNull
  public final SectionHeader header;

  private ItemSectionHeaderBinding(@NonNull SectionHeader rootView,
      @NonNull SectionHeader header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public SectionHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated view and not the parent;
    // when attachToParent is set, the view is attached afterwards with addView.
    View root = inflater.inflate(R.layout.item_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SectionHeader header = (SectionHeader) rootView;

    return new ItemSectionHeaderBinding((SectionHeader) rootView, header);
  }
}
