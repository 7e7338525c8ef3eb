/*
 * Carries a customer's marketing consents as a serializable request body, one nullable list of
 * strings per consent field, each mapped by @SerialName to its JSON key.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the last field has a default, so callers must pass the nine marketing-channel lists
 * explicitly, though any of them may be null.
 */
@Serializable
data class ApiCustomerMarketingConsentsRequest(
    @SerialName("c_ConsentGeneralMarketingSMS")
    val generalMarketingSmsConsent: List<String>?,
    @SerialName("c_ConsentGeneralMarketingEmail")
    val generalMarketingEmailConsent: List<String>?,
    @SerialName("c_ConsentGeneralMarketingPush")
    val generalMarketingPushConsent: List<String>?,
    @SerialName("c_ConsentLoyaltyMarketingSMS")
    val loyaltyMarketingSmsConsent: List<String>?,
    @SerialName("c_ConsentLoyaltyMarketingEmail")
    val loyaltyMarketingEmailConsent: List<String>?,
    @SerialName("c_ConsentLoyaltyMarketingPush")
    val loyaltyMarketingPushConsent: List<String>?,
    @SerialName("c_ConsentTargetMarketingSMS")
    val targetMarketingSmsConsent: List<String>?,
    @SerialName("c_ConsentTargetMarketingEmail")
    val targetMarketingEmailConsent: List<String>?,
    @SerialName("c_ConsentTargetMarketingPush")
    val targetMarketingPushConsent: List<String>?,
    @SerialName("c_ConsentTCECommerce")
    val marketingTceConsent: List<String>? = null,
)
