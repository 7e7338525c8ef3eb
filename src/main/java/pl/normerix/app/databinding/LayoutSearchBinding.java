/*
 * Binds a search bar layout: a LinearLayout root with a text input, a search action button, an end
 * icon, a clear button and an included divider. The divider is resolved in two steps: it is found
 * as a plain View by id, then its own binding's bind builds the nested binding. The root serves
 * both as rootView and as searchbarWrapper. Both inflate overloads go through bind, which throws a
 * NullPointerException naming the first child id not found.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/**
 * Binding for layout_search. dividerInclude holds a nested binding for an included layout, not a
 * View.
 */
public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from btnSearch in bind.
   */
  @NonNull
  public final MaterialButton actionButton;

  /**
   * Resolved from ic_search in bind.
   */
  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final IncludeDividerSecondaryBinding dividerInclude;

  /**
   * Resolved from search_clear in bind.
   */
  @NonNull
  public final ImageView clearSearchButton;

  @NonNull
  public final TextInputEditText searchInput;

  /**
   * The whole bar (the root), so a touch anywhere on it reaches its listener.
   */
  @NonNull
  public final LinearLayout searchbarWrapper;

  private LayoutSearchBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull ImageView endIcon, @NonNull IncludeDividerSecondaryBinding dividerInclude,
      @NonNull ImageView clearSearchButton, @NonNull TextInputEditText searchInput) {
    this.rootView = rootView;
    // The wrapper is the root itself, so it shares one object with getRoot and needs no lookup in
    // bind.
    this.searchbarWrapper = rootView;
    this.actionButton = actionButton;
    this.endIcon = endIcon;
    this.dividerInclude = dividerInclude;
    this.clearSearchButton = clearSearchButton;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the parent only supplies layout params. addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnSearch;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.ic_search;
      ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.secondary_divider;
      // The divider is kept as an untyped View. If it is absent, the exception names
      // secondary_divider and the nested binding is never built.
      View dividerInclude = ViewBindings.findChildViewById(rootView, id);
      if (dividerInclude == null) {
        break missingId;
      }
      // This runs before search_clear and searchInput are looked up, so an exception from the
      // nested bind surfaces before any later missing id here is checked.
      IncludeDividerSecondaryBinding secondaryDividerBinding = IncludeDividerSecondaryBinding.bind(dividerInclude);

      id = R.id.search_clear;
      ImageView clearSearchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, and the nested binding is passed in place of the
      // divider view.
      return new LayoutSearchBinding((LinearLayout) rootView, actionButton, endIcon,
          secondaryDividerBinding, clearSearchButton, searchInput);
    }
    // Reached only by a break; id holds the failed lookup's id, for example R.id.searchInput if
    // only the input is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }
}
