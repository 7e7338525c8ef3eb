/*
 * Binds the list_products_compact layout, a LinearLayout root holding a SectionHeader and a
 * RecyclerView. inflate creates the tree and passes it on to bind. bind looks up the header first
 * and the list second, and builds the binding only when both exist.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.textareas.SectionHeader;

/**
 * Binding for list_products_compact. Every view it names must be present for bind to succeed.
 */
public final class ListProductsCompactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SectionHeader header;

  @NonNull
  public final RecyclerView list;

  private ListProductsCompactBinding(@NonNull LinearLayout rootView, @NonNull SectionHeader header, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProductsCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProductsCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_products_compact, parent, false);
    // A null parent is only valid with attachToParent false, since attaching calls addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProductsCompactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // The lookup result is cast to SectionHeader on assignment, so a view of any other class
      // with R.id.header throws ClassCastException here.
      SectionHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ListProductsCompactBinding((LinearLayout) rootView, header, list);
    }
    // Example: when the header is present but R.id.list is not, id still holds R.id.list, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
