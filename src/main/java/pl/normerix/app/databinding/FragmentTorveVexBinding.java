/*
 * Binds a LinearLayout-rooted layout to nine typed children: a ButtonWideSpecial, a
 * ConstraintLayout, a CellOrderInfo, a LinearLayout, a ProgressBar, a ScrollView and three
 * TextViews. inflate uses R.layout.fragment_offline_transaction, which does not match the class
 * name, and hands the root to bind. bind looks up the nine ids in order and throws on the first
 * missing one, so a returned binding always has every field set. Two fields take views whose ids
 * differ from the field names; see the lookups below.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSpecial;
import pl.normerix.app.presentation.common.components.cells.CellOrderInfo;

public final class FragmentTorveVexBinding implements ViewBinding {
  /**
   * Returned by getRoot and filled by casting the root passed to bind to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWideSpecial specialButton;

  /**
   * Holds the view with id specialButtonContainer.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CellOrderInfo orderInfo;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds the view with id transactionTitle.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  private FragmentTorveVexBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWideSpecial specialButton, @NonNull ConstraintLayout contentLayout,
      @NonNull CellOrderInfo orderInfo, @NonNull LinearLayout detailsLayout,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.specialButton = specialButton;
    this.contentLayout = contentLayout;
    this.orderInfo = orderInfo;
    this.detailsLayout = detailsLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a parent.
   */
  @NonNull
  public static FragmentTorveVexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTorveVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is fragment_offline_transaction. Attaching is done by addView
    // below, which throws NullPointerException when attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.fragment_offline_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTorveVexBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // The nine checks run in field order and each breaks out on null, so only the first absent
    // view is reported. If both orderInfo and statusText are missing, the message names orderInfo.
    missingId: {
      id = R.id.specialButton;
      ButtonWideSpecial specialButton =
          (ButtonWideSpecial) ViewBindings.findChildViewById(rootView, id);
      if (specialButton == null) {
        break missingId;
      }

      // Bound into the field contentLayout, not a field named after this id.
      id = R.id.specialButtonContainer;
      ConstraintLayout contentLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.orderInfo;
      CellOrderInfo orderInfo = (CellOrderInfo) ViewBindings.findChildViewById(rootView, id);
      if (orderInfo == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Bound into the field titleText, not a field named after this id.
      id = R.id.transactionTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, even if all nine children
      // were found.
      return new FragmentTorveVexBinding((LinearLayout) rootView, specialButton,
          contentLayout, orderInfo, detailsLayout, progressBar, scrollView, titleText, subtitleText,
          statusText);
    }
    // Reached only through a break; the numeric id is turned into its full resource name so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
