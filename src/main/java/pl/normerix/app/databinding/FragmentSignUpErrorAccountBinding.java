/*
 * Binds a sign-up account error layout whose LinearLayout root holds a single contact form view.
 * Both inflate overloads finish in bind, which returns the binding when the form is found and
 * otherwise throws a NullPointerException naming its id.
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

public final class FragmentSignUpErrorAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactFormViewRd contactForm;

  private FragmentSignUpErrorAccountBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSignUpErrorAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpErrorAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(2131493082, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpErrorAccountBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      // The same child id is looked up in the other two sign-up error bindings, so the three
      // layouts share one contact form id under different layout resources.
      id = 2131296790;
      ContactFormViewRd contactForm = ViewBindings.findChildViewById(rootView, id);
      if (contactForm == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSignUpErrorAccountBinding((LinearLayout) rootView, contactForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
