/*
 * Holds the Slovak market's fixed settings as a singleton MarketConfiguration. Every value goes to
 * the sealed base constructor. The object also supplies the two loyalty numbers that the base
 * leaves abstract.
 */
package pl.normerix.app.data.market

import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.Coordinates

/**
 * The flags match CZ except that Insider is enabled here. The currency is EUR, and postal codes
 * use the same three-space-two form, such as 811 01.
 */
object MarketConfigSK : MarketConfiguration(
    apiPathSegment = "Hebe-SK",
    delveApiPathSegment = "hebe-sk",
    sitePreferencesId = "c23ce935a55f6ff2190697b238",
    countryCode = "SK",
    phonePrefix = "+421",
    languageTag = "sk-SK",
    languageIsoCode = "sk",
    coordinates = Coordinates(latitude = 48.6737, longitude = 19.696),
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
    isInsiderEnabled = true,
    trustMateUUID = "7246c367-637f-41ee-84f0-5bb5b8aec27d",
    chatButtonId = "57309000000xdP6",
    enableStandardFulfilment = true,
    isPartialFulfilmentEnabled = false,
    currency = AppCurrency.EUR,
) {
    /**
     * This returns the shared VIP threshold of 20 and the smallest diamond price of the three
     * markets, 5.
     */
    override fun loyaltyPointsForVip(): Int = NEW_LOYALTY_DIAMONDS_TO_VIP
    override fun loyaltyPointsPrice(): Int = NEW_LOYALTY_SK_DIAMOND_PRICE
}
