/*
 * Holds site-wide settings decoded from JSON with kotlinx.serialization, mostly feature switches,
 * cart and loyalty limits, and search, payment and pickup settings. Every field is nullable, so a
 * JSON null decodes without error. Some values that could be lists, such as the payment sequence
 * and pickup types, stay raw strings here and must be parsed by whoever reads them.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiSitePreferences(
    @SerialName("MaximumOrderableQuantity")
    val maximumOrderableQuantity: Double?,
    @SerialName("MinimumCartValue")
    val minimumCartValue: Double?,
    @SerialName("MinimumCartValueVIP")
    val minimumCartValueVIP: Double?,
    @SerialName("MobileAppNativeBasketEnabledAndroid")
    val nativeBasketEnabled: Boolean?,
    @SerialName("encryptCustomAttributesSecretKey")
    val secretKey: String?,
    @SerialName("MinimumSupportedAndroidAppVersion")
    val minimumSupportedAppVersion: String?,
    @SerialName("VIPCustomerGroupId")
    val vipCustomerGroupId: String?,
    val loyaltyCounterExtensionDays: Int?,
    val fulfilmentCheckEnabled: Boolean?,
    val isHebeCardRegistrationEnabled: Boolean?,
    val areStoresEnabled: Boolean?,
    val isBasketInvoiceEnabled: Boolean?,
    val isMainPageHebeCardEnabled: Boolean?,
    val areNotificationsEnabled: Boolean?,
    val arePreferredShippingAndPaymentMethodsEnabled: Boolean?,
    val areReviewsEnabled: Boolean?,
    val isProfileHebeCardEnabled: Boolean?,
    val isInsiderEnabled: Boolean?,
    val enableStandardFulfilment: Boolean?,
    @SerialName("isPartialFulfilmentConsentEnabled")
    val isPartialFulfilmentEnabled: Boolean?,
    val isLoyaltyManagementEnabled: Boolean?,
    @SerialName("LoyaltyManagementPointsForVip")
    val loyaltyManagementPointsForVip: Int?,
    @SerialName("LoyaltyManagementPointsPrice")
    val loyaltyManagementPointsPrice: Int?,
    val retailPriceDisplayFlag: Boolean?,
    @SerialName("isLuigisBoxSearchEnabledMobile")
    val isLuigisBoxSearchEnabled: Boolean?,
    @SerialName("LuigisBoxTrackerID")
    val luigisBoxTrackerID: String?,
    @SerialName("LuigisBoxRefinementDefinitions")
    val luigisBoxRefinementDefinitions: String?,
    @SerialName("LuigisBoxCategoryDepthLevel")
    val luigisBoxCategoryDepthLevel: Int?,
    @SerialName("PayUPaymentsSequenceListMobileApp")
    val paymentsSequence: String?,
    val defaultCurrency: ApiCurrency?,
    val disablePartialFulfilmentGiftCardPayment: Boolean?,
    val dpdMobileAppPickupTypeList: String?,
    @SerialName("orlenMobileAppPickupTypeList")
    val orlenLocationType: String?,
    val wellarixAPIKey: String?,
)
