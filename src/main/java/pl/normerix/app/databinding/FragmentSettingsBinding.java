/*
 * Binds the fragment_settings layout: a LinearLayout root with a ScrollView and three CellList
 * sections under the ids generalList, accountList and footerList. bind resolves them in the order
 * general, account, scroll view, footer and builds the holder only when all four exist. Otherwise
 * it throws a NullPointerException carrying the resource name of the first one missing. inflate
 * creates the tree from the layout and then calls bind.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellList;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CellList generalList;

  @NonNull
  public final CellList accountList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CellList footerList;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull CellList generalList,
      @NonNull CellList accountList, @NonNull ScrollView scrollView,
      @NonNull CellList footerList) {
    this.rootView = rootView;
    this.generalList = generalList;
    this.accountList = accountList;
    this.scrollView = scrollView;
    this.footerList = footerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Example: a layout lacking both scrollView and footerList breaks out at R.id.scrollView, so
    // the exception names scrollView and footerList is never checked.
    missingId: {
      id = R.id.generalList;
      CellList generalList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (generalList == null) {
        break missingId;
      }

      id = R.id.accountList;
      CellList accountList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.footerList;
      CellList footerList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (footerList == null) {
        break missingId;
      }

      // All four children are non-null here, which keeps the @NonNull promise on each field.
      return new FragmentSettingsBinding((LinearLayout) rootView, generalList, accountList,
          scrollView, footerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
