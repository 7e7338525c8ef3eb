/*
 * Holds the Polish market's fixed settings as a singleton MarketConfiguration. It is the fallback
 * market for the lookup helpers, and it supplies the two loyalty numbers that the base leaves
 * abstract.
 */
package pl.normerix.app.data.market

import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.Coordinates

/**
 * This is the only market that enables stores, card registration, basket invoices, preferred
 * shipping and payment methods, and the profile card. Its postal codes look like 00-950, with "-"
 * after 2 digits.
 */
object MarketConfigPL : MarketConfiguration(
    apiPathSegment = "Hebe",
    delveApiPathSegment = "hebe-personalization",
    sitePreferencesId = "463fc65152b6e786690e39c253",
    countryCode = "PL",
    phonePrefix = "+48",
    languageTag = "pl-PL",
    languageIsoCode = "pl",
    coordinates = Coordinates(latitude = 51.9194, longitude = 19.1451),
    defaultZoom = 5.5f,
    postalCodeRegex = "[0-9][0-9]-[0-9][0-9][0-9]",
    postalCodeSpacing = "-" to 2,
    fulfilmentCheckEnabled = false,
    isHebeCardRegistrationEnabled = true,
    areStoresEnabled = true,
    isBasketInvoiceEnabled = true,
    isMainPageHebeCardEnabled = true,
    areNotificationsEnabled = true,
    arePreferredShippingAndPaymentMethodsEnabled = true,
    areReviewsEnabled = true,
    isProfileHebeCardEnabled = true,
    isInsiderEnabled = true,
    trustMateUUID = "2739ed9b-378a-4289-8420-3edd2d4a37b3",
    chatButtonId = "57309000000xQ6Q",
    enableStandardFulfilment = true,
    isPartialFulfilmentEnabled = false,
    currency = AppCurrency.PLN,
) {
    /**
     * This returns the shared VIP threshold of 20 and the PL diamond price of 25, against 150 for
     * CZ.
     */
    override fun loyaltyPointsForVip(): Int = NEW_LOYALTY_DIAMONDS_TO_VIP
    override fun loyaltyPointsPrice(): Int = NEW_LOYALTY_PL_DIAMOND_PRICE
}
