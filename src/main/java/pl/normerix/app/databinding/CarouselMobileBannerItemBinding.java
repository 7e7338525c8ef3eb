/*
 * Binds R.layout.carousel_mobile_banner_item: a ConstraintLayout root with a text and an embedded
 * image card. bind finds the card by id and hands it to CarouselMobileBannerImageBinding.bind to
 * get a nested binding, then looks up the text. The image is therefore reached through
 * imageBinding, not a direct field.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class CarouselMobileBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarouselMobileBannerImageBinding imageBinding;

  @NonNull
  public final TextView text;

  private CarouselMobileBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarouselMobileBannerImageBinding imageBinding, @NonNull TextView text) {
    this.rootView = rootView;
    this.imageBinding = imageBinding;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselMobileBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselMobileBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching waits for addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.carousel_mobile_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselMobileBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageCardView;
      // The card is read as a plain View with no cast; its type is checked inside the nested bind.
      View imageCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageCardView == null) {
        break missingId;
      }
      // The nested bind throws on its own if the card lacks its image, before text is looked up.
      // For example, a card without R.id.image next to a present text fails naming image, not
      // text.
      CarouselMobileBannerImageBinding bindingImageCardView = CarouselMobileBannerImageBinding.bind(imageCardView);

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after both the card and the text are resolved.
      return new CarouselMobileBannerItemBinding((ConstraintLayout) rootView,
          bindingImageCardView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
