/*
 * Binds the item_inspiration layout, a LinearLayout root with a title TextView and an ImageView.
 * inflate creates the tree and passes it to bind, which finds the title first and then the image,
 * returning a binding only when both exist.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/**
 * Binding for item_inspiration. Every view it names must be present for bind to succeed.
 */
public final class ItemInspirationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inspirationTitle;

  @NonNull
  public final ImageView inspirationImage;

  /**
   * Private; bind is the only caller, after both lookups have returned views.
   */
  private ItemInspirationBinding(@NonNull LinearLayout rootView, @NonNull TextView inspirationTitle, @NonNull ImageView inspirationImage) {
    this.rootView = rootView;
    this.inspirationTitle = inspirationTitle;
    this.inspirationImage = inspirationImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inspiration, parent, false);
    // Attaching is done here rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspirationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inspirationTitle;
      TextView inspirationTitle = ViewBindings.findChildViewById(rootView, id);
      if (inspirationTitle == null) {
        break missingId;
      }

      id = R.id.inspirationImage;
      ImageView inspirationImage = ViewBindings.findChildViewById(rootView, id);
      if (inspirationImage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root class throws
      // ClassCastException even though both children were found.
      return new ItemInspirationBinding((LinearLayout) rootView, inspirationTitle, inspirationImage);
    }
    // Example: a tree with inspirationTitle but no inspirationImage leaves id at
    // R.id.inspirationImage, and that ID's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
