/*
 * Binds a FrameLayout holding both the email and the phone PIN-confirmation action views, each
 * exposed as its own custom view type. Both must be present in the layout. bind looks up
 * emailActions first, then phoneActions, and throws naming the first one that is absent. This
 * binding does not decide which of the two is shown.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.auth.signUp.confirm.pin.view.SignUpConfirmPinByEmail;
import pl.normerix.app.presentation.auth.signUp.confirm.pin.view.SignUpConfirmPinByPhone;

public final class LayoutSignUpConfirmPinActionsBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final SignUpConfirmPinByEmail emailActions;

    public final SignUpConfirmPinByPhone phoneActions;

    private LayoutSignUpConfirmPinActionsBinding(FrameLayout rootView, SignUpConfirmPinByEmail emailActions, SignUpConfirmPinByPhone phoneActions) {
        this.rootView = rootView;
        this.emailActions = emailActions;
        this.phoneActions = phoneActions;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutSignUpConfirmPinActionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for LayoutParams, since attachToRoot is false. addView runs
        // only when attachToParent is true, and then viewGroup must be non-null.
        View view = layoutInflater.inflate(2131493314, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutSignUpConfirmPinActionsBinding bind(@NonNull View view) {
        // missingId tracks the lookup in progress. If emailActions is found but phoneActions is
        // not, the message names the second ID.
        int missingId = 2131296777;
        // The cast means the view with this ID must be a SignUpConfirmPinByEmail. Another type
        // throws ClassCastException, not the missing-view exception.
        SignUpConfirmPinByEmail emailActions = (SignUpConfirmPinByEmail) ViewBindings.findChildViewById(view, 2131296777);
        if (emailActions != null) {
            missingId = 2131296778;
            SignUpConfirmPinByPhone phoneActions = (SignUpConfirmPinByPhone) ViewBindings.findChildViewById(view, 2131296778);
            if (phoneActions != null) {
                // Both action views are kept together in one binding, and their visibility is left
                // as the layout defines it.
                return new LayoutSignUpConfirmPinActionsBinding((FrameLayout) view, emailActions, phoneActions);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static LayoutSignUpConfirmPinActionsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
