/*
 * Inflates or wraps a LinearLayout-rooted sheet whose only binding target is an included layout.
 * bind finds the include's root view by id, binds it with the nested binding's own bind, and wraps
 * the result, so callers reach the included views through two levels of binding.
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

/**
 * Wraps a child binding instead of single views. Its includeBinding field exposes the nested
 * IncludeZenvaRaBenefitsBinding.
 */
public final class SheetZenvaRaBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeZenvaRaBenefitsBinding includeBinding;

  private SheetZenvaRaBenefitsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeZenvaRaBenefitsBinding includeBinding) {
    this.rootView = rootView;
    this.includeBinding = includeBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetZenvaRaBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetZenvaRaBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the returned view is the sheet root. Manual attachment
    // follows and needs a non-null parent.
    View root = inflater.inflate(2131493495, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetZenvaRaBenefitsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view.
    int id;
    missingId: {
      id = 2131297192;
      // Fetched as a plain View because only the nested binding built from it is kept.
      View includeBinding = ViewBindings.findChildViewById(rootView, id);
      if (includeBinding == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view. Any
      // exception it throws propagates unchanged out of this bind.
      IncludeZenvaRaBenefitsBinding binding_includeBinding = IncludeZenvaRaBenefitsBinding.bind(includeBinding);

      return new SheetZenvaRaBenefitsBinding((LinearLayout) rootView, binding_includeBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
