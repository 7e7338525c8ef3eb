/*
 * Binds an offer row rooted at a LinearLayout, exposing a badge frame, title and subtitle texts,
 * an icon, the root again as content, and a footer container with timer and call-to-action texts.
 * Both inflate overloads end in bind, which finds seven children by id in order and returns the
 * binding only if none is missing. The first missing child stops the search and is reported by
 * resource name in a NullPointerException.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class ItemMobileScratchOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout badge;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from the view with id offerIcon, so the field name and the id differ.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Not a separate child: bind assigns the root LinearLayout here, so content and getRoot return
   * the same object.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout mobileScratchOfferFooterContainer;

  @NonNull
  public final TextView mobileScratchOfferFooterTimer;

  @NonNull
  public final TextView mobileScratchOfferFooterCta;

  private ItemMobileScratchOfferBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout badge, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView icon, @NonNull LinearLayout content,
      @NonNull LinearLayout mobileScratchOfferFooterContainer,
      @NonNull TextView mobileScratchOfferFooterTimer, @NonNull TextView mobileScratchOfferFooterCta) {
    this.rootView = rootView;
    this.badge = badge;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.content = content;
    this.mobileScratchOfferFooterContainer = mobileScratchOfferFooterContainer;
    this.mobileScratchOfferFooterTimer = mobileScratchOfferFooterTimer;
    this.mobileScratchOfferFooterCta = mobileScratchOfferFooterCta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileScratchOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMobileScratchOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params at this point; when attachToParent is true the view is
    // added afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.item_mobile_scratch_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMobileScratchOfferBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with id still naming it.
    int id;
    missingId: {
      id = R.id.badge;
      FrameLayout badge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The lookup uses offerIcon, and that, not icon, is the name the exception message shows if
      // this child is missing.
      id = R.id.offerIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Taken directly from the root without a lookup, so this step can never trigger the
      // missing-id branch and leaves id unchanged at offerIcon.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.mobileScratchOfferFooterContainer;
      // The footer children are each searched from rootView rather than from this container.
      LinearLayout mobileScratchOfferFooterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mobileScratchOfferFooterContainer == null) {
        break missingId;
      }

      id = R.id.mobileScratchOfferFooterTimer;
      TextView mobileScratchOfferFooterTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mobileScratchOfferFooterTimer == null) {
        break missingId;
      }

      id = R.id.mobileScratchOfferFooterCta;
      TextView mobileScratchOfferFooterCta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mobileScratchOfferFooterCta == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a LinearLayout for this
      // cast and for the content cast above.
      return new ItemMobileScratchOfferBinding((LinearLayout) rootView, badge, titleText,
          subtitleText, icon, content, mobileScratchOfferFooterContainer,
          mobileScratchOfferFooterTimer, mobileScratchOfferFooterCta);
    }
    // Names only the first missing id, e.g. "pl.normerix.app:id/offerIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
