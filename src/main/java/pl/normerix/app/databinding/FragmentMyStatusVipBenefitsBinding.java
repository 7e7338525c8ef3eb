/*
 * Gives typed access to the VIP benefits layout. That layout has a LinearLayout root with two
 * buttons, three text views, an image view, a RecyclerView, a ConstraintLayout, an inner
 * LinearLayout and an included benefits section. The included section is wrapped in its own
 * IncludeZenvaRaBenefitsBinding. Either inflate overload ends in bind, which resolves the ten
 * children in a fixed order and throws a NullPointerException naming the first ID it cannot find.
 * The included section is bound at the point it is reached, so a failure among its own children
 * surfaces before any later lookup runs.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class FragmentMyStatusVipBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Stores the nested binding rather than a View; the included layout's views are reached through
   * this object's own fields.
   */
  @NonNull
  public final IncludeZenvaRaBenefitsBinding benefitsInclude;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView benefitsRecycler;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Private; instances only come from bind, once every reference has been looked up and found
   * non-null.
   */
  private FragmentMyStatusVipBenefitsBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull IncludeZenvaRaBenefitsBinding benefitsInclude,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView benefitsRecycler,
      @NonNull TextView descriptionText, @NonNull TextView headerText,
      @NonNull Button secondButton, @NonNull LinearLayout actionLayout,
      @NonNull TextView subtitleText, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.button = button;
    this.benefitsInclude = benefitsInclude;
    this.constraintLayout = constraintLayout;
    this.benefitsRecycler = benefitsRecycler;
    this.descriptionText = descriptionText;
    this.headerText = headerText;
    this.secondButton = secondButton;
    this.actionLayout = actionLayout;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyStatusVipBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyStatusVipBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned root equal to the layout root that
    // bind expects; attaching is done afterwards if requested.
    View root = inflater.inflate(R.layout.fragment_my_status_vip_benefits, parent, false);
    // A true attachToParent requires a non-null parent, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyStatusVipBenefitsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup first stores its ID in id, so the break carries the failing ID out of the block.
    // For example, if the button and the include are found but the ConstraintLayout is not, id
    // holds the ConstraintLayout's ID when the exception is built.
    missingId: {
      id = 2131296330;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296492;
      // The included benefits layout is found as a plain View and bound by
      // IncludeZenvaRaBenefitsBinding. Its own missing children fail inside that call.
      View benefitsInclude = ViewBindings.findChildViewById(rootView, id);
      if (benefitsInclude == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so if it throws, the ConstraintLayout,
      // the recycler and all later views are never checked.
      IncludeZenvaRaBenefitsBinding binding_benefitsInclude = IncludeZenvaRaBenefitsBinding.bind(benefitsInclude);

      id = 2131296493;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131296494;
      RecyclerView benefitsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (benefitsRecycler == null) {
        break missingId;
      }

      id = 2131296495;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131297209;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131297210;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131297211;
      LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131297213;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297215;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMyStatusVipBenefitsBinding((LinearLayout) rootView, button,
          binding_benefitsInclude, constraintLayout, benefitsRecycler, descriptionText,
          headerText, secondButton, actionLayout, subtitleText, iconImage);
    }
    // Resolves the failing numeric ID to its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
