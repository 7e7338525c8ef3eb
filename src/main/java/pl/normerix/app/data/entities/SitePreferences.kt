/*
 * Holds site-wide store settings as an immutable record, covering cart thresholds, feature
 * toggles, loyalty and payment ordering, and picks the applicable minimum cart value from a flag
 * the caller supplies.
 */
package pl.normerix.app.data.entities

data class SitePreferences(
    val maximumOrderableQuantity: Double,
    val minimumCartValue: Double,
    val minimumCartValueVip: Double,

    val nativeCartEnabled: Boolean,

    val secretKey: String?,

    val minimumSupportedAppVersion: String?,

    val vipCustomerGroupId: String?,
    val loyaltyCounterExtensionDays: Int,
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
    val enableStandardFulfilment: Boolean,

    val isPartialFulfilmentEnabled: Boolean,
    val isLoyaltyManagementEnabled: Boolean,
    val loyaltyManagementPointsForVip: Int?,
    val loyaltyManagementPointsPrice: Int?,
    val retailPriceDisplayFlag: Boolean?,
    val isLBXEnabled: Boolean,
    val lbxTrackerId: String?,
    val lbxBoxCategoryDepthLevel: Int?,
    val lbxRefinementDefinitions: LBXRefinementDefinitions?,
    val paymentMethodsOrder: List<PaymentMethodsTypes>,
    val defaultCurrency: AppCurrency,
    val giftCardEnabled: Boolean,
    val dpdMobileAppPickupTypeList: List<String>,
    val orlenLocationType: String,
    val wellarixAPIKey: String?,
) {
    /**
     * Truncates toward zero instead of rounding, so 9.9 yields 9; values beyond Int range clamp to
     * Int.MAX_VALUE or Int.MIN_VALUE, and NaN becomes 0.
     */
    fun maximumOrderableQuantityInt() = maximumOrderableQuantity.toInt()
    /**
     * A true flag selects minimumCartValueVip, otherwise minimumCartValue; with minimumCartValue
     * 50.0 and minimumCartValueVip 30.0, passing true returns 30.0.
     */
    fun minimumCartValue(isVipCustomerOrPartialFulfilment: Boolean): Double = when {
        isVipCustomerOrPartialFulfilment -> minimumCartValueVip
        else -> minimumCartValue
    }
}
