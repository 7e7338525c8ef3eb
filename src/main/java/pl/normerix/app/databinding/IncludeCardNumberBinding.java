/*
 * Binds include_card_number, a LinearLayout root with one TextView for the card number. bind finds
 * the text view by id and reuses the root as contentLayout; if the text view is absent, it throws
 * a NullPointerException naming the id.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class IncludeCardNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardNumberTextView;

  /**
   * Holds the root itself, so this field and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private IncludeCardNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardNumberTextView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.cardNumberTextView = cardNumberTextView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCardNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCardNumberBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean z) {
    // When z is true, parent must be non-null, because the unattached root is added to it
    // afterwards.
    View root = inflater.inflate(R.layout.include_card_number, parent, false);
    if (z) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCardNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardNumberTextView;
      TextView cardNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextView == null) {
        break missingId;
      }

      // The cast comes after the lookup, so, unlike the card error binding, an absent text view is
      // reported before a wrong root type is noticed.
      LinearLayout linearLayout = (LinearLayout) rootView;

      return new IncludeCardNumberBinding((LinearLayout) rootView, cardNumberTextView, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
