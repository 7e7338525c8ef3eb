/*
 * Wraps the fragment_select_country layout, whose LinearLayout root must contain a RecyclerView
 * under R.id.countryList and a ButtonWideSpecial under R.id.specialButton. inflate builds the tree
 * and passes the root to bind. bind checks the two ids in that order and throws a
 * NullPointerException naming the first one it cannot find.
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
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSpecial;

public final class FragmentSelectCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final ButtonWideSpecial specialButton;

  private FragmentSelectCountryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView countryList, @NonNull ButtonWideSpecial specialButton) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.specialButton = specialButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only shapes the inflated root's layout params. The view joins parent only
   * when attachToParent is true, and then a null parent fails at addView.
   */
  @NonNull
  public static FragmentSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCountryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // With both views absent, only countryList is reported, because the block exits at the first
    // null and specialButton is never looked up.
    missingId: {
      id = R.id.countryList;
      RecyclerView countryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.specialButton;
      ButtonWideSpecial specialButton = (ButtonWideSpecial) ViewBindings.findChildViewById(rootView, id);
      if (specialButton == null) {
        break missingId;
      }

      // Root and both children are confirmed or cast at this point, so the holder never carries a
      // null field.
      return new FragmentSelectCountryBinding((LinearLayout) rootView, countryList, specialButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
