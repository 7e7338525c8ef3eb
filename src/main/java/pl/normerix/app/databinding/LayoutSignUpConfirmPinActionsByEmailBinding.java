/*
 * Binds a LinearLayout whose only required child is an included retry-send-PIN section, wrapped in
 * its own IncludeSignUpConfirmPinRetrySendPinSectionBinding.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSignUpConfirmPinActionsByEmailBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final IncludeSignUpConfirmPinRetrySendPinSectionBinding retrySendPinSection;

    private LayoutSignUpConfirmPinActionsByEmailBinding(LinearLayout rootView, IncludeSignUpConfirmPinRetrySendPinSectionBinding retrySendPinSection) {
        this.rootView = rootView;
        this.retrySendPinSection = retrySendPinSection;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutSignUpConfirmPinActionsByEmailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so attaching happens only through the addView below. That call
        // needs a non-null viewGroup.
        View view = layoutInflater.inflate(2131493315, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutSignUpConfirmPinActionsByEmailBinding bind(@NonNull View view) {
        // With a single lookup, no missingId variable is needed. bind either throws directly with
        // this ID's resource name or binds the include and builds the result.
        View retrySendPinSectionView = ViewBindings.findChildViewById(view, 2131297203);
        if (retrySendPinSectionView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131297203)));
        } else {
            // The nested binding is built from the found child, so its root is that child view,
            // not this layout's root.
            IncludeSignUpConfirmPinRetrySendPinSectionBinding retrySendPinSection = IncludeSignUpConfirmPinRetrySendPinSectionBinding.bind(retrySendPinSectionView);
            return new LayoutSignUpConfirmPinActionsByEmailBinding((LinearLayout) view, retrySendPinSection);
        }
    }

    @NonNull
    public static LayoutSignUpConfirmPinActionsByEmailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, leaving the root unattached.
        return inflate(layoutInflater, null, false);
    }
}
