/*
 * Binds the home screen's collapsing toolbar layout, whose root is a CollapsingToolbarLayout. The
 * root holds two image buttons, a title, a loyalty banner, a top banner, a status view and a
 * search view. inflate creates the layout and bind resolves all seven children in a fixed order
 * before calling the private constructor. A binding is produced only when every child is present,
 * so each public field is non-null on any instance.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import pl.normerix.app.presentation.common.components.banners.MobileTopBanner;
import pl.normerix.app.presentation.common.components.loyalty.LoyaltyBanner;
import pl.normerix.app.presentation.common.components.search.Search;
import pl.normerix.app.presentation.common.components.snowflakes.ZenvaRaHomeStatus;

public final class LayoutToolbarCollapsingHomeBinding implements ViewBinding {
    /**
     * Typed as CollapsingToolbarLayout, so getRoot hands callers that type without a further cast.
     */
    private final CollapsingToolbarLayout rootView;

    public final ImageButton notificationsButton;

    public final TextView titleView;

    public final LoyaltyBanner loyaltyBanner;

    public final MobileTopBanner mobileTopBanner;

    public final ZenvaRaHomeStatus zenvaRaStatus;

    public final ImageButton cardButton;

    public final Search search;

    private LayoutToolbarCollapsingHomeBinding(CollapsingToolbarLayout rootView, ImageButton notificationsButton, TextView titleView, LoyaltyBanner loyaltyBanner, MobileTopBanner mobileTopBanner, ZenvaRaHomeStatus zenvaRaStatus, ImageButton cardButton, Search search) {
        this.rootView = rootView;
        this.notificationsButton = notificationsButton;
        this.titleView = titleView;
        this.loyaltyBanner = loyaltyBanner;
        this.mobileTopBanner = mobileTopBanner;
        this.zenvaRaStatus = zenvaRaStatus;
        this.cardButton = cardButton;
        this.search = search;
    }

    @Override
    public CollapsingToolbarLayout getRoot() {
        return rootView;
    }

    public static LayoutToolbarCollapsingHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent contributes LayoutParams only. Attaching happens
        // below when requested, and then viewGroup must be non-null.
        View view = layoutInflater.inflate(2131493317, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutToolbarCollapsingHomeBinding bind(@NonNull View view) {
        // missingId is set to each ID just before its lookup. For example, if the first six views
        // exist but search does not, missingId already holds search's ID when control reaches the
        // throw.
        int missingId = 2131296585;
        ImageButton notificationsButton = (ImageButton) ViewBindings.findChildViewById(view, 2131296585);
        if (notificationsButton != null) {
            missingId = 2131297146;
            // Each cast requires the found view to have the stated class. A mismatch throws
            // ClassCastException before the null check runs.
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131297146);
            if (titleView != null) {
                missingId = 2131297343;
                LoyaltyBanner loyaltyBanner = (LoyaltyBanner) ViewBindings.findChildViewById(view, 2131297343);
                if (loyaltyBanner != null) {
                    missingId = 2131297431;
                    MobileTopBanner mobileTopBanner = (MobileTopBanner) ViewBindings.findChildViewById(view, 2131297431);
                    if (mobileTopBanner != null) {
                        missingId = 2131297482;
                        ZenvaRaHomeStatus zenvaRaStatus = (ZenvaRaHomeStatus) ViewBindings.findChildViewById(view, 2131297482);
                        if (zenvaRaStatus != null) {
                            missingId = 2131297592;
                            ImageButton cardButton = (ImageButton) ViewBindings.findChildViewById(view, 2131297592);
                            if (cardButton != null) {
                                missingId = 2131298152;
                                Search search = (Search) ViewBindings.findChildViewById(view, 2131298152);
                                if (search != null) {
                                    // The root is cast to CollapsingToolbarLayout, which throws if
                                    // the layout's top view is another type.
                                    return new LayoutToolbarCollapsingHomeBinding((CollapsingToolbarLayout) view, notificationsButton, titleView, loyaltyBanner, mobileTopBanner, zenvaRaStatus, cardButton, search);
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static LayoutToolbarCollapsingHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root gets no parent LayoutParams and stays detached.
        return inflate(layoutInflater, null, false);
    }
}
