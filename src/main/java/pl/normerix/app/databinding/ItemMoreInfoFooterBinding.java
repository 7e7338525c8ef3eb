/*
 * Binds a footer layout rooted at a LinearLayout with two text children. inflate produces the view
 * and passes it to bind, which looks up footerFirstText, then footerSecondText, and either returns
 * a binding holding both or throws a NullPointerException naming the first id it could not find.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class ItemMoreInfoFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id footerFirstText, and secondText from footerSecondText, so the
   * field names drop the footer prefix the ids carry.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ItemMoreInfoFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreInfoFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreInfoFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through the addView call below, and only when attachToParent is
    // true; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_more_info_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreInfoFooterBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with id still naming it.
    int id;
    missingId: {
      id = R.id.footerFirstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.footerSecondText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root cast needs the layout's top-level view to be a LinearLayout; a mismatch throws
      // ClassCastException.
      return new ItemMoreInfoFooterBinding((LinearLayout) rootView, firstText, secondText);
    }
    // Reports only the first missing id, e.g. "pl.normerix.app:id/footerSecondText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
