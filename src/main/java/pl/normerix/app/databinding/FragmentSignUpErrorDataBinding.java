/*
 * Binds a sign-up data error layout that holds one contact form under a LinearLayout root. It has
 * the same shape as the other single-form error bindings but uses a different layout resource.
 * Both inflate paths end in bind, which throws a NullPointerException if the contact form id is
 * absent.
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

public final class FragmentSignUpErrorDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactFormViewRd contactForm;

  private FragmentSignUpErrorDataBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSignUpErrorDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpErrorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params that suit the
    // parent, while still returning the root itself for bind.
    View root = inflater.inflate(2131493083, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpErrorDataBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      id = 2131296790;
      // The lookup is typed by the assignment target, so a view of another class under this id
      // fails with ClassCastException rather than giving a null result.
      ContactFormViewRd contactForm = ViewBindings.findChildViewById(rootView, id);
      if (contactForm == null) {
        break missingId;
      }

      return new FragmentSignUpErrorDataBinding((LinearLayout) rootView, contactForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
