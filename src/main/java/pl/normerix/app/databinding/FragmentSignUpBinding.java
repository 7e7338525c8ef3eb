/*
 * Binds the sign-up layout. inflate loads R.layout.fragment_sign_up and bind finds the sign-up
 * form include, a content container, a progress bar and a footer text. The form is wrapped by
 * IncludeSignUpFormBinding.bind, so its inputs are reached through that nested binding, while the
 * other three are cast to their classes. A missing id ends bind with a NullPointerException naming
 * it.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

@SuppressWarnings("unused")
public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * A nested binding for the included form, not a view.
   */
  @NonNull
  public final IncludeSignUpFormBinding signUpForm;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView footerText;

  private FragmentSignUpBinding(@NonNull LinearLayout root,
      @NonNull IncludeSignUpFormBinding signUpForm, @NonNull FrameLayout contentContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView footerText) {
    this.root = root;
    this.signUpForm = signUpForm;
    this.contentContainer = contentContainer;
    this.progressBar = progressBar;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as LayoutParams until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the call returns the layout root; attaching is done with addView
    // afterwards, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      View signUpForm;
      id = R.id.sign_up_form;
      signUpForm = ViewBindings.findChildViewById(rootView, id);
      if (signUpForm == null) {
        break missingId;
      }
      // The found view is handed to the include's own bind instead of being cast.
      IncludeSignUpFormBinding binding_signUpForm = IncludeSignUpFormBinding.bind(signUpForm);

      View contentContainer;
      id = R.id.content_container;
      contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      FrameLayout binding_contentContainer = (FrameLayout) contentContainer;

      View progressBar;
      id = R.id.progress_bar;
      progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBar binding_progressBar = (ProgressBar) progressBar;

      View footerText;
      id = R.id.footer_text;
      footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      TextView binding_footerText = (TextView) footerText;

      return new FragmentSignUpBinding((LinearLayout) rootView, binding_signUpForm,
          binding_contentContainer, binding_progressBar, binding_footerText);
    }
    // Example: if the progress bar is missing, the form and container lookups succeed, the third
    // check leaves the block with id equal to R.id.progress_bar, and the footer is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
