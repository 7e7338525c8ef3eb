/*
 * Binds the inspirations section: a LinearLayout root with a SectionHeader, a featured ImageView,
 * a RecyclerView list and a show-all MaterialButton. inflate produces the view tree and hands it
 * to bind. bind resolves the four children in order, stops at the first missing one, and builds
 * the binding only if none is missing. The binding itself only keeps the views.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import com.google.android.material.button.MaterialButton;
import pl.normerix.app.presentation.common.components.textareas.SectionHeader;

/**
 * Binding for section_inspirations. Every view it names must be present for bind to succeed.
 */
public final class SectionInspirationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SectionHeader header;

  @NonNull
  public final ImageView featuredInspirationImage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialButton showAllButton;

  private SectionInspirationsBinding(@NonNull LinearLayout rootView, @NonNull SectionHeader header, @NonNull ImageView featuredInspirationImage, @NonNull RecyclerView list, @NonNull MaterialButton showAllButton) {
    this.rootView = rootView;
    this.header = header;
    this.featuredInspirationImage = featuredInspirationImage;
    this.list = list;
    this.showAllButton = showAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionInspirationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionInspirationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is needed here because with true the inflater would return the parent instead of the
    // new view, and bind would then search and cast the wrong tree.
    View root = inflater.inflate(R.layout.section_inspirations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionInspirationsBinding bind(@NonNull View rootView) {
    // With four lookups, the one id names on failure depends on their order: header, featured
    // image, list, then button.
    int id;
    missingId: {
      id = R.id.header;
      SectionHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.featuredInspirationImage;
      ImageView featuredInspirationImage = ViewBindings.findChildViewById(rootView, id);
      if (featuredInspirationImage == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.showAllButton;
      MaterialButton showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a LinearLayout.
      return new SectionInspirationsBinding((LinearLayout) rootView, header, featuredInspirationImage, list, showAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
