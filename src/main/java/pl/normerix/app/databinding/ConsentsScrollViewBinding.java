/*
 * Binds the consents_scroll_view layout, a FrameLayout holding three ConsentsView instances. bind
 * requires firstConsents, secondConsents and thirdConsents in that order, and the first missing
 * one stops the lookup with a NullPointerException naming its ID. All three fields share one type,
 * so only their IDs tell them apart; swapping constructor arguments would compile but mix the
 * views up.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.dashboard.zenvara.settings.marketing.consentsComponents.view.ConsentsView;

public final class ConsentsScrollViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each of the three ConsentsView fields is a separate view found under its own ID; none is
   * created by this class.
   */
  @NonNull
  public final ConsentsView firstConsents;

  @NonNull
  public final ConsentsView secondConsents;

  @NonNull
  public final ConsentsView thirdConsents;

  private ConsentsScrollViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConsentsView firstConsents, @NonNull ConsentsView secondConsents,
      @NonNull ConsentsView thirdConsents) {
    this.rootView = rootView;
    this.firstConsents = firstConsents;
    this.secondConsents = secondConsents;
    this.thirdConsents = thirdConsents;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentsScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentsScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching happens through addView below.
    View root = inflater.inflate(R.layout.consents_scroll_view, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentsScrollViewBinding bind(@NonNull View rootView) {
    // If the second and third views are both absent, only secondConsents is named, because the
    // lookup stops at the first break.
    int id;
    missingId: {
      id = R.id.firstConsents;
      ConsentsView firstConsents = ViewBindings.findChildViewById(rootView, id);
      if (firstConsents == null) {
        break missingId;
      }

      id = R.id.secondConsents;
      ConsentsView secondConsents = ViewBindings.findChildViewById(rootView, id);
      if (secondConsents == null) {
        break missingId;
      }

      id = R.id.thirdConsents;
      ConsentsView thirdConsents = ViewBindings.findChildViewById(rootView, id);
      if (thirdConsents == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a FrameLayout for the cast
      // to pass.
      return new ConsentsScrollViewBinding((FrameLayout) rootView, firstConsents, secondConsents,
          thirdConsents);
    }
    // Converts the missing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
