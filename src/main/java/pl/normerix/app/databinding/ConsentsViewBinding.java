/*
 * Binds the consents_view layout, a LinearLayout with title, section, description and footer texts
 * and three CellSwitch toggles. The inflate overloads pass the inflated tree to bind, which checks
 * seven IDs in declaration order. It builds the binding only when every ID resolves; otherwise it
 * throws a NullPointerException carrying the resource name of the first ID not found. Several
 * fields share a type, so the constructor's argument order is what ties each field to the right
 * view.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellSwitch;

public final class ConsentsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView sectionText;

  /**
   * The three switches are custom CellSwitch views; this binding exposes them but sets no state on
   * them.
   */
  @NonNull
  public final CellSwitch switchEmail;

  @NonNull
  public final CellSwitch switchPhone;

  @NonNull
  public final CellSwitch switchPost;

  @NonNull
  public final TextView titleText;

  private ConsentsViewBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText,
      @NonNull TextView footerText, @NonNull TextView sectionText,
      @NonNull CellSwitch switchEmail, @NonNull CellSwitch switchPhone,
      @NonNull CellSwitch switchPost, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.sectionText = sectionText;
    this.switchEmail = switchEmail;
    this.switchPhone = switchPhone;
    this.switchPost = switchPost;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; the next step does the attaching.
    View root = inflater.inflate(R.layout.consents_view, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentsViewBinding bind(@NonNull View rootView) {
    // Lookup order matches field declaration order: descriptionText, footerText, sectionText,
    // switchEmail, switchPhone, switchPost, titleText. For example, a layout lacking both
    // switchPhone and titleText reports switchPhone.
    int id;
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.sectionText;
      TextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      id = R.id.switchEmail;
      CellSwitch switchEmail = ViewBindings.findChildViewById(rootView, id);
      if (switchEmail == null) {
        break missingId;
      }

      id = R.id.switchPhone;
      CellSwitch switchPhone = ViewBindings.findChildViewById(rootView, id);
      if (switchPhone == null) {
        break missingId;
      }

      id = R.id.switchPost;
      CellSwitch switchPost = ViewBindings.findChildViewById(rootView, id);
      if (switchPost == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments must stay in constructor order; the TextViews and the CellSwitches are each
      // interchangeable by type, so a swap would still compile.
      return new ConsentsViewBinding((LinearLayout) rootView, descriptionText, footerText,
          sectionText, switchEmail, switchPhone, switchPost, titleText);
    }
    // Resolves the ID left after the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
