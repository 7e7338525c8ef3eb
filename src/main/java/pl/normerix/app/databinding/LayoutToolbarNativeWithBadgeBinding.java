/*
 * Binds a MaterialToolbar-rooted layout with a loyalty badge and a title text view. The toolbar
 * and the title are each exposed under two field names that reference the same objects.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import pl.normerix.app.presentation.common.components.loyalty.LoyaltyBadge;

public final class LayoutToolbarNativeWithBadgeBinding implements ViewBinding {
    private final MaterialToolbar rootView;

    public final LoyaltyBadge loyaltyBadge;

    public final MaterialToolbar toolbar;

    /**
     * The same view as toolbar, under the name its screen reads.
     */
    @NonNull
    public final MaterialToolbar nativeToolbar;

    public final MaterialTextView titleView;

    /**
     * The same view as titleView, under the name its screen reads.
     */
    @NonNull
    public final MaterialTextView toolbarTitle;

    /**
     * The constructor fills both alias pairs from the same arguments, so nativeToolbar == toolbar
     * and toolbarTitle == titleView hold on every instance. bind passes the root for both rootView
     * and toolbar.
     */
    private LayoutToolbarNativeWithBadgeBinding(MaterialToolbar rootView, LoyaltyBadge loyaltyBadge, MaterialToolbar toolbar, MaterialTextView titleView) {
        this.rootView = rootView;
        this.loyaltyBadge = loyaltyBadge;
        this.toolbar = toolbar;
        this.nativeToolbar = toolbar;
        this.titleView = titleView;
        this.toolbarTitle = titleView;
    }

    @Override
    public MaterialToolbar getRoot() {
        return rootView;
    }

    public static LayoutToolbarNativeWithBadgeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(2131493319, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutToolbarNativeWithBadgeBinding bind(@NonNull View view) {
        // missingId starts at the badge ID and switches to the title ID only after the title
        // lookup fails, so it matches whichever lookup returned null.
        int missingId = 2131297354;
        LoyaltyBadge loyaltyBadge = (LoyaltyBadge) ViewBindings.findChildViewById(view, 2131297354);
        if (loyaltyBadge != null) {
            // The root view itself is the toolbar.
            MaterialToolbar toolbar = (MaterialToolbar) view;
            // The toolbar cast just above runs only after the badge is found. A missing badge is
            // therefore reported as a missing view even if the root has the wrong type.
            MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297505);
            if (titleView != null) {
                return new LayoutToolbarNativeWithBadgeBinding(toolbar, loyaltyBadge, toolbar, titleView);
            }
            missingId = 2131297505;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static LayoutToolbarNativeWithBadgeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
