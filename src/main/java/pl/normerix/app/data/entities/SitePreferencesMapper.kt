/*
 * Converts the API's site settings payload into the app's SitePreferences and gives a second way
 * to build the same object when no payload is available. For each setting the payload value is
 * used if present; otherwise the value comes from the market configuration or from a fixed
 * default. Two settings arrive as JSON text and are decoded with the shared JSON parser. A decode
 * failure is recorded through ErrorMapper and gives null or an empty list instead of throwing. The
 * location type and pickup list settings are comma-separated strings that are split here.
 */
package pl.normerix.app.data.entities

import app.ui.extensions.JsonConfig
import kotlinx.serialization.decodeFromString
import app.errors.ErrorMapper
import pl.normerix.app.data.entities.wellarix.WellarixLocationType
import pl.normerix.app.data.market.MarketConfiguration

/**
 * These defaults are used by both builders, so an absent payload value and the fallback object
 * agree.
 */
private const val DEFAULT_MAXIMUM_ORDERABLE_QUANTITY = 10.0
private const val DEFAULT_MINIMUM_CART_VALUE = 1.0
private const val DEFAULT_MINIMUM_CART_VALUE_VIP = 1.0
private const val DEFAULT_LOYALTY_COUNTER_EXTENSION_DAYS = 90

class SitePreferencesMapper(
    private val jsonParser: JsonConfig,
) {
    /**
     * The precedence is: the payload value first, then the market configuration, then the hard
     * default. For example, a null fulfilmentCheckEnabled takes the market's value.
     */
    fun toSitePreferences(
        apiSitePreferences: ApiSitePreferences,
        marketConfiguration: MarketConfiguration,
    ): SitePreferences =
        with(apiSitePreferences) {
            // The leading arguments are positional and must follow the constructor order, because
            // the compiler cannot catch two swapped Boolean arguments. Several values are derived
            // rather than copied. isLBXEnabled needs both the flag to be exactly true and a
            // non-null tracker id. giftCardEnabled is true unless the disable flag is explicitly
            // true, so null counts as enabled. The pickup list is split on commas and trimmed, so
            // "a, b" becomes ["a", "b"].
            SitePreferences(
                maximumOrderableQuantity ?: DEFAULT_MAXIMUM_ORDERABLE_QUANTITY,
                minimumCartValue ?: DEFAULT_MINIMUM_CART_VALUE,
                minimumCartValueVIP ?: DEFAULT_MINIMUM_CART_VALUE_VIP,
                nativeBasketEnabled ?: true,
                secretKey,
                minimumSupportedAppVersion,
                vipCustomerGroupId,
                loyaltyCounterExtensionDays ?: DEFAULT_LOYALTY_COUNTER_EXTENSION_DAYS,
                fulfilmentCheckEnabled ?: marketConfiguration.fulfilmentCheckEnabled,
                isHebeCardRegistrationEnabled ?: marketConfiguration.isHebeCardRegistrationEnabled,
                areStoresEnabled ?: marketConfiguration.areStoresEnabled,
                isBasketInvoiceEnabled ?: marketConfiguration.isBasketInvoiceEnabled,
                isMainPageHebeCardEnabled ?: marketConfiguration.isMainPageHebeCardEnabled,
                false,
                arePreferredShippingAndPaymentMethodsEnabled ?: marketConfiguration.arePreferredShippingAndPaymentMethodsEnabled,
                areReviewsEnabled ?: marketConfiguration.areReviewsEnabled,
                isProfileHebeCardEnabled ?: marketConfiguration.isProfileHebeCardEnabled,
                isInsiderEnabled ?: marketConfiguration.isInsiderEnabled,
                enableStandardFulfilment ?: marketConfiguration.enableStandardFulfilment,
                isPartialFulfilmentEnabled ?: marketConfiguration.isPartialFulfilmentEnabled,
                isLoyaltyManagementEnabled = isLoyaltyManagementEnabled ?: false,
                loyaltyManagementPointsForVip = loyaltyManagementPointsForVip,
                loyaltyManagementPointsPrice = loyaltyManagementPointsPrice,
                retailPriceDisplayFlag = retailPriceDisplayFlag,
                isLBXEnabled = isLuigisBoxSearchEnabled == true && luigisBoxTrackerID != null,
                lbxTrackerId = luigisBoxTrackerID,
                lbxRefinementDefinitions =
                    luigisBoxRefinementDefinitions?.let {
                        // Invalid definitions are logged and treated as absent
                        try {
                            // The nullable type argument lets a JSON literal null decode to null
                            // instead of failing.
                            jsonParser.json.decodeFromString<LBXRefinementDefinitions?>(it)
                        } catch (e: Throwable) {
                            // Catching Throwable covers malformed JSON and schema mismatches
                            // alike. The error is only reported, never rethrown.
                            ErrorMapper.recordException(e)
                            null
                        }
                    },
                paymentMethodsOrder =
                    paymentsSequence?.let { parseToPaymentMethodTypes(it) }.orEmpty(),
                defaultCurrency = defaultCurrency?.toAppCurrency() ?: marketConfiguration.currency,
                lbxBoxCategoryDepthLevel = luigisBoxCategoryDepthLevel,
                giftCardEnabled = disablePartialFulfilmentGiftCardPayment != true,
                dpdMobileAppPickupTypeList = dpdMobileAppPickupTypeList?.split(",")?.map { it.trim() }.orEmpty(),
                orlenLocationType = orlenLocationType.toWellarixLocationTypes(),
                wellarixAPIKey = wellarixAPIKey,
            )
        }

    /**
     * Used when there is no payload. It mostly matches what toSitePreferences yields for an
     * all-null payload. However, lbxBoxCategoryDepthLevel is fixed at 1 here, while the mapper
     * passes the payload value through.
     */
    fun fallbackSitePreferences(marketConfiguration: MarketConfiguration): SitePreferences =
        SitePreferences(
            DEFAULT_MAXIMUM_ORDERABLE_QUANTITY,
            DEFAULT_MINIMUM_CART_VALUE,
            DEFAULT_MINIMUM_CART_VALUE_VIP,
            true,
            null,
            null,
            null,
            DEFAULT_LOYALTY_COUNTER_EXTENSION_DAYS,
            marketConfiguration.fulfilmentCheckEnabled,
            marketConfiguration.isHebeCardRegistrationEnabled,
            marketConfiguration.areStoresEnabled,
            marketConfiguration.isBasketInvoiceEnabled,
            marketConfiguration.isMainPageHebeCardEnabled,
            false,
            marketConfiguration.arePreferredShippingAndPaymentMethodsEnabled,
            marketConfiguration.areReviewsEnabled,
            marketConfiguration.isProfileHebeCardEnabled,
            marketConfiguration.isInsiderEnabled,
            marketConfiguration.enableStandardFulfilment,
            marketConfiguration.isPartialFulfilmentEnabled,
            isLoyaltyManagementEnabled = false,
            loyaltyManagementPointsForVip = null,
            loyaltyManagementPointsPrice = null,
            retailPriceDisplayFlag = null,
            isLBXEnabled = false,
            lbxTrackerId = null,
            lbxBoxCategoryDepthLevel = 1,
            lbxRefinementDefinitions = null,
            paymentMethodsOrder = emptyList(),
            defaultCurrency = marketConfiguration.currency,
            giftCardEnabled = true,
            dpdMobileAppPickupTypeList = emptyList(),
            orlenLocationType = "",
            wellarixAPIKey = null,
        )

    /**
     * Expects a JSON object holding a paymentMethodsOrder list of strings. Malformed JSON or a
     * missing list gives an empty list, so callers never see null.
     */
    private fun parseToPaymentMethodTypes(rawValue: String): List<PaymentMethodsTypes> {
        // Invalid payment order is logged and treated as absent
        val order: ApiPaymentMethodsOrder? =
            try {
                jsonParser.json.decodeFromString<ApiPaymentMethodsOrder>(rawValue)
            } catch (e: Throwable) {
                ErrorMapper.recordException(e)
                null
            }
        return order
            ?.paymentMethodsOrder
            ?.toPaymentMethodTypes()
            .orEmpty()
    }

    /**
     * Keeps the list's order and length, so each string yields one entry, duplicates included.
     */
    private fun List<String>.toPaymentMethodTypes(): List<PaymentMethodsTypes> =
        this.map { PaymentMethodsTypes.toPaymentMethodType(it) }

    /**
     * Only a single code is accepted. Null, blank input or anything containing a comma gives "".
     * For example, "1" gives LOCKER's value, "2" gives POINT's value, "1,2" gives "" because it
     * has two parts, and " 1" gives "" because nothing is trimmed.
     */
    private fun String?.toWellarixLocationTypes(): String {
        if (this == null) return ""
        val locations = this.split(",")
        return when {
            // Splitting a string with no comma still yields one element, so firstOrNull below
            // always has a value to match.
            this.isBlank() || locations.size >= 2 ->
                ""

            else ->
                when (locations.firstOrNull()) {
                    "1" -> WellarixLocationType.LOCKER.value
                    "2" -> WellarixLocationType.POINT.value
                    else -> ""
                }
        }
    }
}
