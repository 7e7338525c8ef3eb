/*
 * Serializable request body of five optional marketing consent flags, each mapped to its own JSON
 * key.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each flag defaults to null; with the kotlinx.serialization default encodeDefaults = false, flags
 * left at null are omitted from the encoded JSON.
 */
@Serializable
data class ApiCustomerMarketingConsentRequest(
    @SerialName("c_ConsentECommerceMarketing") val marketingConsent: Boolean? = null,
    @SerialName("c_ConsentLoyaltyMarketing") val marketingLoyaltyConsent: Boolean? = null,
    @SerialName("c_ConsentECommerceMarketingEmail") val marketingEmailConsent: Boolean? = null,
    @SerialName("c_ConsentECommerceMarketingSMS") val marketingSmsConsent: Boolean? = null,
    @SerialName("c_ConsentECommerceMarketingPush") val marketingPushConsent: Boolean? = null
)
