/*
 * Holds typed references to the views of the include_product layout: a ConstraintLayout root with
 * two floating action buttons, six text views, a checkbox, a barrier, a guideline, a price, an
 * image, an omnibus view and two nested included layouts. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated root to bind. Both paths end in
 * bind, which looks up sixteen children by id and either builds the binding or throws. The two
 * nested parts are wrapped in their own bindings, so callers reach their views through
 * unavailableBinding and starsRowBinding rather than as raw views.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.products.VerticalPrice;
import pl.normerix.app.presentation.common.components.products.omnibus.component.OmnibusSmall;

/**
 * All fields are final and are set once by the private constructor, which only bind calls, so the
 * references never change after binding.
 */
public final class IncludeProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabButton;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final Guideline guideline;

  /**
   * This is a binding, not a view: its root is the view found under R.id.unavailableBinding, cast
   * to LinearLayout by IncludeProductUnavailableRdBinding.bind.
   */
  @NonNull
  public final IncludeProductUnavailableRdBinding unavailableBinding;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final FloatingActionButton secondFabButton;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final VerticalPrice price;

  @NonNull
  public final ImageView image;

  @NonNull
  public final OmnibusSmall omnibus;

  /**
   * This is a binding for the view found under R.id.starsRowBinding, so the star row's own
   * children are reached through its fields.
   */
  @NonNull
  public final IncludeStarsRowBinding starsRowBinding;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private IncludeProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabButton, @NonNull Barrier barrier,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull MaterialCheckBox checkBox, @NonNull Guideline guideline,
      @NonNull IncludeProductUnavailableRdBinding unavailableBinding,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText,
      @NonNull FloatingActionButton secondFabButton, @NonNull TextView sixthText,
      @NonNull VerticalPrice price, @NonNull ImageView image, @NonNull OmnibusSmall omnibus,
      @NonNull IncludeStarsRowBinding starsRowBinding) {
    this.rootView = rootView;
    this.fabButton = fabButton;
    this.barrier = barrier;
    this.firstText = firstText;
    this.secondText = secondText;
    this.checkBox = checkBox;
    this.guideline = guideline;
    this.unavailableBinding = unavailableBinding;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.secondFabButton = secondFabButton;
    this.sixthText = sixthText;
    this.price = price;
    this.image = image;
    this.omnibus = omnibus;
    this.starsRowBinding = starsRowBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving the attach step to the lines below.
    View root = inflater.inflate(R.layout.include_product, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    // Each lookup sets id before it searches, so at a break id still names the view that failed.
    // For example, if the checkbox is absent, id holds R.id.includeProductCheckBox and every
    // lookup after it is skipped.
    missingId: {
      id = R.id.fabButton;
      FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      // The Barrier field is read from R.id.guideline_stars and the text fields below from the
      // guideline_text_n ids, so the layout must keep these ids for the lookups to succeed.
      id = R.id.guideline_stars;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guideline_text_1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.guideline_text_2;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.includeProductCheckBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.includeProductGuideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.unavailableBinding;
      // Only the nested layout's root is fetched here, as a plain View, so this bind reports it
      // when it is missing. Its typed binding is built right after the null check.
      View unavailableBinding = ViewBindings.findChildViewById(rootView, id);
      if (unavailableBinding == null) {
        break missingId;
      }
      // This call runs the nested binding's own checks, and a failure there throws from inside it,
      // not through this block's message.
      IncludeProductUnavailableRdBinding binding_unavailableBinding = IncludeProductUnavailableRdBinding.bind(unavailableBinding);

      id = R.id.guideline_text_3;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.guideline_text_4;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.guideline_text_5;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.product_fab_button;
      FloatingActionButton secondFabButton = ViewBindings.findChildViewById(rootView, id);
      if (secondFabButton == null) {
        break missingId;
      }

      id = R.id.guideline_text_6;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.includeProductPrice;
      VerticalPrice price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.includeProductImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.includeProductOmnibus;
      OmnibusSmall omnibus = ViewBindings.findChildViewById(rootView, id);
      if (omnibus == null) {
        break missingId;
      }

      id = R.id.starsRowBinding;
      View starsRowBinding = ViewBindings.findChildViewById(rootView, id);
      if (starsRowBinding == null) {
        break missingId;
      }
      // IncludeStarsRowBinding.bind runs on the found view and can throw on its own if that
      // layout's contents do not match.
      IncludeStarsRowBinding binding_starsRowBinding = IncludeStarsRowBinding.bind(starsRowBinding);

      // This line is reached only when all sixteen lookups succeeded. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new IncludeProductBinding((ConstraintLayout) rootView, fabButton, barrier, firstText,
          secondText, checkBox, guideline, binding_unavailableBinding, thirdText, fourthText,
          fifthText, secondFabButton, sixthText, price, image, omnibus, binding_starsRowBinding);
    }
    // getResourceName turns the numeric id into its full name, of the form package:type/entry, so
    // the message ends in id/fabButton when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause for
    // a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
