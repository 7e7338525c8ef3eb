/*
 * Binds the include_product_variants layout: a LinearLayout root, exposed as container, and a
 * RecyclerView found under R.id.variants_list. Both inflate overloads end in bind, which requires
 * the list to be present. If it is missing, bind throws a NullPointerException that names the id.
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

public final class IncludeProductVariantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list is the only child that bind looks up. Nothing here sets its adapter or layout
   * manager, so the caller has to supply them.
   */
  @NonNull
  public final RecyclerView variantsList;

  @NonNull
  public final LinearLayout container;

  private IncludeProductVariantsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView variantsList, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.variantsList = variantsList;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductVariantsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductVariantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_product_variants, parent, false);
    // attachToParent true requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductVariantsBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.variants_list;
      RecyclerView variantsList = ViewBindings.findChildViewById(rootView, id);
      if (variantsList == null) {
        break missingId;
      }

      // The root itself is the container. The cast runs after the lookup, so a missing list is
      // reported before a wrong root type.
      LinearLayout container = (LinearLayout) rootView;

      return new IncludeProductVariantsBinding((LinearLayout) rootView, variantsList, container);
    }
    // R.id.variants_list is the only id assigned before a break, so the message here always names
    // the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
