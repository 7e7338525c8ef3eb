/*
 * Holds the Czech market's fixed settings as a singleton MarketConfiguration. Every value goes to
 * the sealed base constructor. The object also supplies the two loyalty numbers that the base
 * leaves abstract.
 */
package pl.normerix.app.data.market

import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.Coordinates

/**
 * Postal codes are three digits, a space and two digits, as in 110 00. The 3 in postalCodeSpacing
 * equals the count of digits before that space in the regex.
 */
object MarketConfigCZ : MarketConfiguration(
    apiPathSegment = "Hebe-CZ",
    delveApiPathSegment = "hebe-cz",
    sitePreferencesId = "083394adc23d67f886afa63663",
    countryCode = "CZ",
    phonePrefix = "+420",
    languageTag = "cs-CZ",
    languageIsoCode = "cs",
    coordinates = Coordinates(latitude = 49.8037, longitude = 15.4749),
    defaultZoom = 6.3f,
    postalCodeRegex = "[0-9][0-9][0-9] [0-9][0-9]",
    postalCodeSpacing = " " to 3,
    fulfilmentCheckEnabled = false,
    isHebeCardRegistrationEnabled = false,
    areStoresEnabled = false,
    isBasketInvoiceEnabled = false,
    isMainPageHebeCardEnabled = true,
    areNotificationsEnabled = true,
    arePreferredShippingAndPaymentMethodsEnabled = false,
    areReviewsEnabled = true,
    isProfileHebeCardEnabled = false,
    isInsiderEnabled = false,
    trustMateUUID = "519e5dbf-a719-4937-bd50-366fc450f890",
    chatButtonId = "57309000000xdP1",
    enableStandardFulfilment = true,
    isPartialFulfilmentEnabled = false,
    currency = AppCurrency.CZK,
) {
    /**
     * The VIP threshold is shared by all three markets; only the diamond price differs: 150 here,
     * 25 for PL and 5 for SK.
     */
    override fun loyaltyPointsForVip(): Int = NEW_LOYALTY_DIAMONDS_TO_VIP
    override fun loyaltyPointsPrice(): Int = NEW_LOYALTY_CZ_DIAMOND_PRICE
}
