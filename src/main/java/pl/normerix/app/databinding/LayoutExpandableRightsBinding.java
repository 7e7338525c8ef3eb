/*
 * Binds a ConstraintLayout-rooted layout holding an icon, a collapsible LinearLayout and four
 * CheckboxRow views. inflate creates the root unattached, adds it to the parent only when asked,
 * then calls bind. bind looks up all six children in a fixed order and throws a
 * NullPointerException naming the first id not found; the root is cast to ConstraintLayout only
 * after every lookup succeeds.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.components.CheckboxRow;

public final class LayoutExpandableRightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Found by id like the other children; this class itself never expands or collapses it.
   */
  @NonNull
  public final LinearLayout collapsingContainer;

  @NonNull
  public final CheckboxRow termsAndPolicyMarketingCheckbox;

  @NonNull
  public final CheckboxRow termsAndPolicyMarketingEmailCheckbox;

  @NonNull
  public final CheckboxRow termsAndPolicyMarketingSmsCheckbox;

  @NonNull
  public final CheckboxRow termsAndPolicyMarketingPushCheckbox;

  private LayoutExpandableRightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull LinearLayout collapsingContainer, @NonNull CheckboxRow termsAndPolicyMarketingCheckbox,
      @NonNull CheckboxRow termsAndPolicyMarketingEmailCheckbox, @NonNull CheckboxRow termsAndPolicyMarketingSmsCheckbox,
      @NonNull CheckboxRow termsAndPolicyMarketingPushCheckbox) {
    this.rootView = rootView;
    this.icon = icon;
    this.collapsingContainer = collapsingContainer;
    this.termsAndPolicyMarketingCheckbox = termsAndPolicyMarketingCheckbox;
    this.termsAndPolicyMarketingEmailCheckbox = termsAndPolicyMarketingEmailCheckbox;
    this.termsAndPolicyMarketingSmsCheckbox = termsAndPolicyMarketingSmsCheckbox;
    this.termsAndPolicyMarketingPushCheckbox = termsAndPolicyMarketingPushCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandableRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandableRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView; with attach false here the parent
    // only supplies layout params.
    View root = inflater.inflate(2131493275, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandableRightsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Lookups run top to bottom and the first null wins, so if several views are absent only the
    // first id in this order is reported.
    missingId: {
      id = 2131296752;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296753;
      LinearLayout collapsingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingContainer == null) {
        break missingId;
      }

      id = 2131298391;
      // The four CheckboxRow lookups are all cast to the same type, so swapping two of their ids
      // would compile and bind the wrong rows without any error.
      CheckboxRow termsAndPolicyMarketingCheckbox = (CheckboxRow) ViewBindings.findChildViewById(rootView, id);
      if (termsAndPolicyMarketingCheckbox == null) {
        break missingId;
      }

      id = 2131298392;
      CheckboxRow termsAndPolicyMarketingEmailCheckbox = (CheckboxRow) ViewBindings.findChildViewById(rootView, id);
      if (termsAndPolicyMarketingEmailCheckbox == null) {
        break missingId;
      }

      id = 2131298393;
      CheckboxRow termsAndPolicyMarketingSmsCheckbox = (CheckboxRow) ViewBindings.findChildViewById(rootView, id);
      if (termsAndPolicyMarketingSmsCheckbox == null) {
        break missingId;
      }

      id = 2131298394;
      CheckboxRow termsAndPolicyMarketingPushCheckbox = (CheckboxRow) ViewBindings.findChildViewById(rootView, id);
      if (termsAndPolicyMarketingPushCheckbox == null) {
        break missingId;
      }

      // The root cast is the last step; a root of another type throws ClassCastException only
      // after all six children were found.
      return new LayoutExpandableRightsBinding((ConstraintLayout) rootView, icon, collapsingContainer,
          termsAndPolicyMarketingCheckbox, termsAndPolicyMarketingEmailCheckbox, termsAndPolicyMarketingSmsCheckbox, termsAndPolicyMarketingPushCheckbox);
    }
    // id still holds the value set just before the failing lookup, which getResourceName turns
    // into a name in the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
