/*
 * Holds typed references to a theme-choice screen: an app bar include and three radio cells for
 * dark, light and system themes under a LinearLayout root. inflate builds the layout and delegates
 * to bind, which checks the four required children by ID and throws on the first missing one.
 * Which cell is selected, and reacting to taps, is left to the caller.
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

import pl.normerix.app.presentation.common.components.cells.CellRadio;

public final class FragmentChangeAppThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeRdAppBarBinding appBar;

  /**
   * All three options share the CellRadio type and differ only by ID, so nothing here keeps just
   * one of them checked.
   */
  @NonNull
  public final CellRadio darkThemeRadio;

  @NonNull
  public final CellRadio lightThemeRadio;

  @NonNull
  public final CellRadio systemThemeRadio;

  private FragmentChangeAppThemeBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeRdAppBarBinding appBar, @NonNull CellRadio darkThemeRadio,
      @NonNull CellRadio lightThemeRadio, @NonNull CellRadio systemThemeRadio) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.darkThemeRadio = darkThemeRadio;
    this.lightThemeRadio = lightThemeRadio;
    this.systemThemeRadio = systemThemeRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeAppThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so getRoot() must be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeAppThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it below.
    View root = inflater.inflate(2131492991, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeAppThemeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked in ascending numeric ID order, so the dark option is reported first if several
      // views are absent.
      id = 2131296858;
      CellRadio darkThemeRadio = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeRadio == null) {
        break missingId;
      }

      View appBar;
      id = 2131297186;
      appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The include's own bind resolves the app bar's inner views from the root found above.
      IncludeRdAppBarBinding binding_appBar = IncludeRdAppBarBinding.bind(appBar);

      id = 2131297316;
      CellRadio lightThemeRadio = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeRadio == null) {
        break missingId;
      }

      id = 2131298363;
      CellRadio systemThemeRadio = ViewBindings.findChildViewById(rootView, id);
      if (systemThemeRadio == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentChangeAppThemeBinding((LinearLayout) rootView, binding_appBar,
          darkThemeRadio, lightThemeRadio, systemThemeRadio);
    }
    // Runs only after a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
