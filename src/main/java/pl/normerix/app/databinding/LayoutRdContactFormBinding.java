/*
 * Wraps a contact-form layout whose root is a LinearLayout and exposes its children as typed
 * fields: a title text, a subtitle text, three contact cells, and a primary and a secondary wide
 * button. Both inflate overloads end in bind. bind resolves each child by id and builds the
 * instance through the private constructor. If a child is missing, bind throws a
 * NullPointerException that names the missing id's resource name, so every field of a returned
 * binding is set.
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
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSecondary;
import pl.normerix.app.presentation.common.components.cells.CellContact;

public final class LayoutRdContactFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  @NonNull
  public final CellContact contactFirst;

  /**
   * This is the root view itself rather than a child, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayout rdContactFormContainer;

  @NonNull
  public final CellContact contactSecond;

  @NonNull
  public final ButtonWideSecondary secondaryButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CellContact contactThird;

  @NonNull
  public final TextView titleText;

  private LayoutRdContactFormBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWidePrimary primaryButton, @NonNull CellContact contactFirst,
      @NonNull LinearLayout rdContactFormContainer, @NonNull CellContact contactSecond,
      @NonNull ButtonWideSecondary secondaryButton, @NonNull TextView subtitleText,
      @NonNull CellContact contactThird, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.contactFirst = contactFirst;
    this.rdContactFormContainer = rdContactFormContainer;
    this.contactSecond = contactSecond;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.contactThird = contactThird;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRdContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given, so the parent
    // only supplies layout params for the root. Attaching happens afterwards through addView, so a
    // non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rd_contact_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRdContactFormBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the id that failed. Reaching the return inside the block means every lookup
    // succeeded.
    missingId: {
      id = R.id.primaryButton;
      ButtonWidePrimary primaryButton = (ButtonWidePrimary) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.rd_contact_cell_first;
      CellContact contactFirst = (CellContact) ViewBindings.findChildViewById(rootView, id);
      if (contactFirst == null) {
        break missingId;
      }

      // No lookup happens here: the root cast to LinearLayout serves as the container. A root of
      // any other type fails with ClassCastException instead of the missing-view exception.
      LinearLayout rdContactFormContainer = (LinearLayout) rootView;

      id = R.id.rd_contact_cell_second;
      CellContact contactSecond = (CellContact) ViewBindings.findChildViewById(rootView, id);
      if (contactSecond == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      ButtonWideSecondary secondaryButton = (ButtonWideSecondary) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.rd_contact_cell_third;
      CellContact contactThird = (CellContact) ViewBindings.findChildViewById(rootView, id);
      if (contactThird == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which differs from the lookup order above.
      return new LayoutRdContactFormBinding((LinearLayout) rootView, primaryButton,
          contactFirst, rdContactFormContainer, contactSecond, secondaryButton,
          subtitleText, contactThird, titleText);
    }
    // This is reached only through a break. For example, if rd_contact_cell_first is absent after
    // primaryButton is found, id is R.id.rd_contact_cell_first, and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutRdContactFormBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand passes no parent, so the root gets no layout params from a parent and is
    // never attached.
    return inflate(inflater, null, false);
  }
}
