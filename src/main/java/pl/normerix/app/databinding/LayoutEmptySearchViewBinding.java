/*
 * Binds a layout whose root is a NestedScrollView holding a title, a product carousel and a
 * subtitle. inflate creates the root without attaching, adds it to the parent only on request, and
 * hands it to bind. bind finds the three children by id and stops with a NullPointerException that
 * names the first one missing; the root cast comes last, after every lookup.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.product.carousel.NestedProductCarousel;

public final class LayoutEmptySearchViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final NestedProductCarousel carousel;

  @NonNull
  public final TextView subtitle;

  private LayoutEmptySearchViewBinding(@NonNull NestedScrollView rootView, @NonNull TextView title,
      @NonNull NestedProductCarousel carousel, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.carousel = carousel;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptySearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptySearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(2131493273, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptySearchViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = 2131296893;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131297937;
      // The cast to the carousel class throws ClassCastException if a view of another type carries
      // this id, and that case is not turned into the missing-view message.
      NestedProductCarousel carousel = (NestedProductCarousel) ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = 2131298434;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast only here, so a missing child is reported before a root of the wrong type
      // would fail the cast.
      return new LayoutEmptySearchViewBinding((NestedScrollView) rootView, title, carousel,
          subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
