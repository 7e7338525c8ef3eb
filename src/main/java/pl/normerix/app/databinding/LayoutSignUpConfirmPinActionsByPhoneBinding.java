/*
 * Binds the phone-variant PIN action layout: a ButtonTextlink, a LinearLayout container and the
 * same retry-send-PIN include that the email variant uses. bind checks them in that order and
 * wraps the include in its own binding.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.components.buttons.ButtonTextlink;

public final class LayoutSignUpConfirmPinActionsByPhoneBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ButtonTextlink textLinkButton;

    public final LinearLayout container;

    public final IncludeSignUpConfirmPinRetrySendPinSectionBinding retrySendPinSection;

    private LayoutSignUpConfirmPinActionsByPhoneBinding(LinearLayout rootView, ButtonTextlink textLinkButton, LinearLayout container, IncludeSignUpConfirmPinRetrySendPinSectionBinding retrySendPinSection) {
        this.rootView = rootView;
        this.textLinkButton = textLinkButton;
        this.container = container;
        this.retrySendPinSection = retrySendPinSection;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutSignUpConfirmPinActionsByPhoneBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with the parent for LayoutParams only. The addView below, run when
        // attachToParent is true, requires a non-null viewGroup.
        View view = layoutInflater.inflate(2131493316, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutSignUpConfirmPinActionsByPhoneBinding bind(@NonNull View view) {
        // missingId moves ahead of each lookup. For example, with the button and container found
        // but the include missing, the message names the include's ID.
        int missingId = 2131296775;
        ButtonTextlink textLinkButton = (ButtonTextlink) ViewBindings.findChildViewById(view, 2131296775);
        if (textLinkButton != null) {
            missingId = 2131296776;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131296776);
            if (container != null) {
                missingId = 2131297203;
                // The include is fetched as a plain View because only its root is needed here. Its
                // own children are resolved by the nested bind, which runs only after the button
                // and container were found.
                View retrySendPinSectionView = ViewBindings.findChildViewById(view, 2131297203);
                if (retrySendPinSectionView != null) {
                    IncludeSignUpConfirmPinRetrySendPinSectionBinding retrySendPinSection = IncludeSignUpConfirmPinRetrySendPinSectionBinding.bind(retrySendPinSectionView);
                    // The root must be a LinearLayout, or this cast throws.
                    return new LayoutSignUpConfirmPinActionsByPhoneBinding((LinearLayout) view, textLinkButton, container, retrySendPinSection);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static LayoutSignUpConfirmPinActionsByPhoneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
