/*
 * Binds a LinearLayout header holding a title TextView and an included card-number block. The
 * block is wrapped in its own IncludeCardNumberBinding rather than exposed as a plain view. bind
 * finds the include's root by ID, binds it, then finds the title.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSignUpConfirmHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final IncludeCardNumberBinding cardNumber;

    public final TextView titleView;

    private LayoutSignUpConfirmHeaderBinding(LinearLayout rootView, IncludeCardNumberBinding cardNumber, TextView titleView) {
        this.rootView = rootView;
        this.cardNumber = cardNumber;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutSignUpConfirmHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(2131493313, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutSignUpConfirmHeaderBinding bind(@NonNull View view) {
        // missingId starts at the card-number ID, which is right if that first lookup fails. It is
        // switched to the title ID only after the title lookup returns null, just before falling
        // through to the throw.
        int missingId = 2131296599;
        View cardNumberView = ViewBindings.findChildViewById(view, 2131296599);
        if (cardNumberView != null) {
            // The nested binding is built before the title is checked, so a failure inside
            // IncludeCardNumberBinding.bind surfaces ahead of a missing title.
            IncludeCardNumberBinding cardNumber = IncludeCardNumberBinding.bind(cardNumberView);
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131296893);
            if (titleView != null) {
                // The root must be a LinearLayout, or this cast throws.
                return new LayoutSignUpConfirmHeaderBinding((LinearLayout) view, cardNumber, titleView);
            }
            missingId = 2131296893;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static LayoutSignUpConfirmHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
