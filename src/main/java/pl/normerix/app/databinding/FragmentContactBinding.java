/*
 * Binds the contact layout, a LinearLayout root with a contact form view and a ScrollView, to
 * typed fields. inflate builds the tree from one layout resource, and bind finds both children by
 * ID, failing with a NullPointerException that names whichever is missing first.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.views.viewGroup.ContactFormViewRd;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactFormViewRd contactForm;

  @NonNull
  public final ScrollView scrollContainer;

  private FragmentContactBinding(@NonNull LinearLayout rootView,
      @NonNull ContactFormViewRd contactForm, @NonNull ScrollView scrollContainer) {
    this.rootView = rootView;
    this.contactForm = contactForm;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(2131492999, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // If the form is present but the scroll container is not, id is 2131298150 at the break and
    // that ID's name is reported.
    missingId: {
      id = 2131296790;
      ContactFormViewRd contactForm = (ContactFormViewRd) ViewBindings.findChildViewById(rootView, id);
      if (contactForm == null) {
        break missingId;
      }

      id = 2131298150;
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; a different root class throws ClassCastException.
      return new FragmentContactBinding((LinearLayout) rootView, contactForm, scrollContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
