/*
 * Binds include_faq_contact_section, a LinearLayout root holding a wide primary button and two
 * text views. bind looks up the three children by id in a fixed order and throws naming the first
 * one absent. The constructor stores the button under two field names, so callers using either
 * name work on the same view.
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
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;

public final class IncludeFaqContactSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWidePrimary buttonWidePrimary;

  /**
   * The same button as buttonWidePrimary, under the name the article screen reads.
   */
  @NonNull
  public final ButtonWidePrimary contactButton;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  private IncludeFaqContactSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWidePrimary buttonWidePrimary, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.buttonWidePrimary = buttonWidePrimary;
    // Both fields hold the same reference, so a listener or text set through either one changes
    // the single button in the layout.
    this.contactButton = buttonWidePrimary;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFaqContactSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFaqContactSectionBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean z) {
    // When z is true, parent must be non-null, because the root is added to it by hand.
    View root = inflater.inflate(R.layout.include_faq_contact_section, parent, false);
    if (z) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFaqContactSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names drop the faq prefix of the layout ids: faqContactButton, faqFirstTextView and
      // faqSecondTextView fill buttonWidePrimary, firstTextView and secondTextView.
      id = R.id.faqContactButton;
      ButtonWidePrimary buttonWidePrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonWidePrimary == null) {
        break missingId;
      }

      id = R.id.faqFirstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.faqSecondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after all three
      // lookups succeed.
      return new IncludeFaqContactSectionBinding((LinearLayout) rootView, buttonWidePrimary,
          firstTextView, secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
