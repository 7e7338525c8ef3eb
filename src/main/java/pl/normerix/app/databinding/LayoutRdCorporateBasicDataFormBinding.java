/*
 * Binds a layout with a LinearLayout root holding two InputLayout children, exposed as nameInput
 * and tinInput. Both inflate overloads end in bind, which resolves the two children by id in a
 * fixed order. If either is absent, bind throws a NullPointerException naming the first id it
 * could not find.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.input.InputLayout;

public final class LayoutRdCorporateBasicDataFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputLayout nameInput;

  @NonNull
  public final InputLayout tinInput;

  private LayoutRdCorporateBasicDataFormBinding(@NonNull LinearLayout rootView,
      @NonNull InputLayout nameInput, @NonNull InputLayout tinInput) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.tinInput = tinInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRdCorporateBasicDataFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. Attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rd_corporate_basic_data_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRdCorporateBasicDataFormBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The nameInput field is looked up under input_first_name, not under an id matching its own
      // name.
      id = R.id.input_first_name;
      InputLayout nameInput = (InputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // tinInput is read from input_second. Lookup order decides which id is reported: with
      // neither child present, the message names input_first_name, not input_second.
      id = R.id.input_second;
      InputLayout tinInput = (InputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tinInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails with ClassCastException only
      // after both lookups have succeeded.
      return new LayoutRdCorporateBasicDataFormBinding((LinearLayout) rootView, nameInput,
          tinInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutRdCorporateBasicDataFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }
}
