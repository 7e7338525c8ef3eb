/*
 * Binds a benefits section, rooted at a ConstraintLayout, to four TextViews, a FrameLayout and a
 * RecyclerView. Inflate builds the view tree and passes it to bind. Bind looks up six ids in field
 * order and throws a NullPointerException naming the first missing one, so a returned binding has
 * every field set. The RecyclerView is handed out as found, with no adapter or layout manager set
 * here.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/**
 * Holds only references to views inside the one tree it was bound from; a new inflate gives a new
 * instance.
 */
public final class IncludeZenvaRaBenefitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView benefitsTitle;

  @NonNull
  public final FrameLayout benefitsFrame;

  /**
   * Only found, not configured; an adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView benefitsList;

  @NonNull
  public final TextView benefitsSubtitle;

  @NonNull
  public final TextView benefitsFooter;

  @NonNull
  public final TextView benefitsNote;

  /**
   * Private, so instances come only from bind after all six lookups succeed.
   */
  private IncludeZenvaRaBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView benefitsTitle, @NonNull FrameLayout benefitsFrame,
      @NonNull RecyclerView benefitsList, @NonNull TextView benefitsSubtitle,
      @NonNull TextView benefitsFooter, @NonNull TextView benefitsNote) {
    this.rootView = rootView;
    this.benefitsTitle = benefitsTitle;
    this.benefitsFrame = benefitsFrame;
    this.benefitsList = benefitsList;
    this.benefitsSubtitle = benefitsSubtitle;
    this.benefitsFooter = benefitsFooter;
    this.benefitsNote = benefitsNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeZenvaRaBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeZenvaRaBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Bind checks only ids and classes, so the layout inflated here must hold all six ids below a
    // ConstraintLayout root. Parent supplies only layout params, and attaching happens below only
    // when asked.
    View root = inflater.inflate(R.layout.include_my_hebe_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeZenvaRaBenefitsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first four ids run 2131296496 to 2131296499. If benefitsList is absent, for example,
      // the break leaves id at 2131296498 and that id alone is reported.
      id = 2131296496;
      TextView benefitsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitsTitle == null) {
        break missingId;
      }

      id = 2131296497;
      FrameLayout benefitsFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (benefitsFrame == null) {
        break missingId;
      }

      id = 2131296498;
      RecyclerView benefitsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (benefitsList == null) {
        break missingId;
      }

      id = 2131296499;
      TextView benefitsSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitsSubtitle == null) {
        break missingId;
      }

      id = 2131297480;
      TextView benefitsFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitsFooter == null) {
        break missingId;
      }

      id = 2131298506;
      TextView benefitsNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitsNote == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a missing child is reported before a wrong root
      // class.
      return new IncludeZenvaRaBenefitsBinding((ConstraintLayout) rootView, benefitsTitle,
          benefitsFrame, benefitsList, benefitsSubtitle, benefitsFooter, benefitsNote);
    }
    // getResourceName turns the failing id into its resource name. An id unknown to the resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
