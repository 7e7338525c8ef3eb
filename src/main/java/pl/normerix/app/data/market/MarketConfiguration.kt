/*
 * Defines every market's settings as one sealed class, so its subclasses can exist only in this
 * module and package, and that package holds the three market objects. Each object passes all
 * values through the constructor. Each then overrides the two loyalty methods with the constants
 * declared below.
 */
package pl.normerix.app.data.market

import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.Coordinates

/**
 * These diamond prices are per market; each market object's loyaltyPointsPrice returns its own
 * constant.
 */
const val NEW_LOYALTY_CZ_DIAMOND_PRICE = 150
/**
 * All three markets return this same value from loyaltyPointsForVip.
 */
const val NEW_LOYALTY_DIAMONDS_TO_VIP = 20
const val NEW_LOYALTY_PL_DIAMOND_PRICE = 25
const val NEW_LOYALTY_SK_DIAMOND_PRICE = 5

/**
 * Each property is a val set once by a market object, so a configuration never changes after
 * creation.
 */
sealed class MarketConfiguration(
    val apiPathSegment: String,
    val delveApiPathSegment: String,
    val sitePreferencesId: String,
    val countryCode: String,
    val phonePrefix: String,
    val languageTag: String,
    val languageIsoCode: String,
    val coordinates: Coordinates,
    val defaultZoom: Float,
    val postalCodeRegex: String,
    val postalCodeSpacing: Pair<String, Int>,
    val fulfilmentCheckEnabled: Boolean,
    val isHebeCardRegistrationEnabled: Boolean,
    val areStoresEnabled: Boolean,
    val isBasketInvoiceEnabled: Boolean,
    val isMainPageHebeCardEnabled: Boolean,
    val areNotificationsEnabled: Boolean,
    val arePreferredShippingAndPaymentMethodsEnabled: Boolean,
    val areReviewsEnabled: Boolean,
    val isProfileHebeCardEnabled: Boolean,
    val isInsiderEnabled: Boolean,
    val trustMateUUID: String,
    val chatButtonId: String,
    val enableStandardFulfilment: Boolean,
    val isPartialFulfilmentEnabled: Boolean,
    val currency: AppCurrency,
) {
    /**
     * These are methods rather than constructor values, and each market object returns one of the
     * constants above.
     */
    abstract fun loyaltyPointsForVip(): Int
    abstract fun loyaltyPointsPrice(): Int
}
