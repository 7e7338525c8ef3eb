package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Class passed to register a customer.
 * */
@Serializable
data class ApiSignUpCustomer(
    val email: String,
    @SerialName("phone_mobile") val phoneNumber: String,
    @SerialName("c_phoneMobilePrefix") val phonePrefix: String,
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String,
    @SerialName("birthday") val birthDate: String?,
    @SerialName("c_LoyaltyCardNumber") val loyaltyCardNumber: String?,
    @SerialName("c_ConsentTCECommerce") val marketingTceConsent: List<String>,
    @SerialName("c_ConsentGeneralMarketingSMS") val generalMarketingSmsConsent: List<String>,
    @SerialName("c_ConsentGeneralMarketingEmail") val generalMarketingEmailConsent: List<String>,
    @SerialName("c_ConsentGeneralMarketingPush") val generalMarketingPushConsent: List<String>,
    @SerialName("c_ConsentTargetMarketingSMS") val targetMarketingSmsConsent: List<String>,
    @SerialName("c_ConsentTargetMarketingEmail") val targetMarketingEmailConsent: List<String>,
    @SerialName("c_ConsentTargetMarketingPush") val targetMarketingPushConsent: List<String>,
    @SerialName("c_ConsentLoyaltyMarketingSMS") val loyaltyMarketingSmsConsent: List<String>,
    @SerialName("c_ConsentLoyaltyMarketingEmail") val loyaltyMarketingEmailConsent: List<String>,
    @SerialName("c_ConsentLoyaltyMarketingPush") val loyaltyMarketingPushConsent: List<String>,
    @SerialName("login") val login: String,
    @SerialName(
        "c_SearchAccountLoyaltyCardNumber",
    ) val searchCardNumber: String? = null,
    @SerialName(
        "c_VerifiedAccountLoyaltyCardNumber",
    ) val verifiedCardNumber: String? = null,
    @SerialName("c_RegistrationSource") val source: String = "MOBILE_APP_ANDROID",
)
