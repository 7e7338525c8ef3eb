/*
 * Binds a search result cell: a ConstraintLayout root with three TextView children for header,
 * subheader and counter texts. Both inflate overloads route through bind. bind looks the texts up
 * by id and throws a NullPointerException naming the first one missing.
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

public final class LayoutSearchResultCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from price_text in bind, not from an id named like the field.
   */
  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView subheaderText;

  @NonNull
  public final TextView headerText;

  private LayoutSearchResultCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView counterText, @NonNull TextView subheaderText, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.counterText = counterText;
    this.subheaderText = subheaderText;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only determines layout params here. A non-null parent is required for addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_result_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultCellBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // price_text is checked first, so if it is missing along with the title, the message names
      // price_text.
      id = R.id.price_text;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // subheaderText and headerText come from search_result_subtitle and search_result_title, not
      // from ids named like the fields.
      id = R.id.search_result_subtitle;
      TextView subheaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subheaderText == null) {
        break missingId;
      }

      id = R.id.search_result_title;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException once all three
      // texts are found.
      return new LayoutSearchResultCellBinding((ConstraintLayout) rootView, counterText, subheaderText,
          headerText);
    }
    // Reached only after a break; id is the failed lookup's id, for example
    // R.id.search_result_title when only the header is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSearchResultCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }
}
