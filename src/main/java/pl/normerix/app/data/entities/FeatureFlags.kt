package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The switches of AppSessionConfig that the screens read; their values come from the site
 * preferences (SitePreferences has a field of the same name for each).
 */
@Parcelize
data class FeatureFlags(
    val isHebeCardRegistrationEnabled: Boolean,
    val areStoresEnabled: Boolean,
    val isBasketInvoiceEnabled: Boolean,
    val isMainPageHebeCardEnabled: Boolean,
    val areNotificationsEnabled: Boolean,
    val areReviewsEnabled: Boolean,
    val isProfileHebeCardEnabled: Boolean,
    val isInsiderEnabled: Boolean,
    val isLoyaltyManagementEnabled: Boolean,
) : Parcelable
