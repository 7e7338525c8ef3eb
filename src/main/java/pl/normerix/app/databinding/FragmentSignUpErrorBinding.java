/*
 * Binds the general sign-up error layout, a LinearLayout root with one contact form view. The
 * one-argument inflate delegates with no parent. The three-argument form inflates, optionally
 * attaches, and then calls bind, which checks the single required id before building the binding.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.views.viewGroup.ContactFormViewRd;

public final class FragmentSignUpErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactFormViewRd contactForm;

  /**
   * Private, so the only way to get an instance is through bind after its null check.
   */
  private FragmentSignUpErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ContactFormViewRd contactForm) {
    this.rootView = rootView;
    this.contactForm = contactForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; attaching happens
    // afterwards through addView.
    View root = inflater.inflate(2131493081, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpErrorBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      id = 2131296790;
      ContactFormViewRd contactForm = ViewBindings.findChildViewById(rootView, id);
      if (contactForm == null) {
        break missingId;
      }

      return new FragmentSignUpErrorBinding((LinearLayout) rootView, contactForm);
    }
    // Reached only when the contact form lookup returned null; the message names the id through
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
