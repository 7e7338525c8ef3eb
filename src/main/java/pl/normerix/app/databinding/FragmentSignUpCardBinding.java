/*
 * Holds typed, non-null references to the views of a sign-up card layout: its LinearLayout root,
 * one input layout and two buttons. Both inflate overloads end in bind, and callers that already
 * hold the inflated root can call bind directly. bind fetches the three children by id in a fixed
 * order and builds the binding only when all three are present. Otherwise it throws a
 * NullPointerException naming the first id it failed to find.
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

import pl.normerix.app.presentation.common.components.buttons.ButtonTextlinkPrefixed;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.input.InputLayout;

public final class FragmentSignUpCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputLayout inputLayout;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  @NonNull
  public final ButtonTextlinkPrefixed prefixedButton;

  /**
   * Private, so every instance comes from bind after each view has passed its null check.
   */
  private FragmentSignUpCardBinding(@NonNull LinearLayout rootView,
      @NonNull InputLayout inputLayout, @NonNull ButtonWidePrimary primaryButton,
      @NonNull ButtonTextlinkPrefixed prefixedButton) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.primaryButton = primaryButton;
    this.prefixedButton = prefixedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater would return
    // the parent instead of the layout root, and bind needs the root. The parent is still passed
    // so the root gets layout params that match it. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(2131493078, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpCardBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      id = 2131297333;
      InputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131297565;
      ButtonWidePrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131298258;
      ButtonTextlinkPrefixed prefixedButton = ViewBindings.findChildViewById(rootView, id);
      if (prefixedButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSignUpCardBinding((LinearLayout) rootView, inputLayout, primaryButton,
          prefixedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
