/*
 * Holds one customer record decoded from JSON by kotlinx.serialization, mapping each wire key,
 * whether snake_case or a c_-prefixed attribute, onto a Kotlin property name through SerialName.
 * The generated serializer reads the flat fields directly. It hands nested values to their own
 * serializers: preferred items, addresses, recent offline transaction values and loyalty
 * management data. Only loyaltyTierExpirationDate becomes a date type, through a custom
 * serializer, while birthDate and lastLoginTime stay raw strings for callers to parse. Every
 * property is a val, so a decoded instance never changes, and the data class copy function is the
 * way to derive an altered one.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDateTime
import app.serializers.LenientLocalDateTimeSerializer

/**
 * No property has a default value, so under the default Json configuration every key listed here
 * must appear in the payload or decoding throws MissingFieldException. Nullable properties only
 * accept an explicit null, while customerId, customerNumber, email and login reject null as well.
 * Consent values come in two wire shapes: some are single Boolean flags and others are lists of
 * strings. A payload sending a boolean where a list is declared, or the reverse, fails decoding.
 * The savings and counter values decode as Double and gender as Int, so a fractional gender value
 * would also fail.
 */
@Serializable
data class ApiCustomer(
    @SerialName("customer_id")
    val customerId: String,
    @SerialName("customer_no")
    val customerNumber: String,
    @SerialName("first_name")
    val firstName: String?,
    @SerialName("last_name")
    val lastName: String?,
    val email: String,
    val login: String,
    @SerialName("birthday")
    val birthDate: String?,
    @SerialName("phone_mobile")
    val phoneNumber: String?,
    @SerialName("c_phoneMobilePrefix")
    val phonePrefix: String?,
    @SerialName("c_ConsentECommerceMarketing")
    val marketingConsent: Boolean?,
    @SerialName("c_ConsentLoyaltyMarketing")
    val marketingLoyaltyConsent: Boolean?,
    @SerialName("c_ConsentLoyaltyProgram")
    val loyaltyProgramConsent: Boolean?,
    @SerialName("c_ConsentECommerceMarketingEmail")
    val marketingEmailConsent: Boolean?,
    @SerialName("c_ConsentECommerceMarketingPush")
    val marketingPushConsent: Boolean?,
    @SerialName("c_ConsentECommerceMarketingSMS")
    val marketingSmsConsent: Boolean?,
    @SerialName("c_ConsentTCECommerce")
    val marketingTceConsent: List<String>?,
    @SerialName("c_ConsentGeneralMarketingSMS")
    val generalMarketingSmsConsent: List<String>?,
    @SerialName("c_ConsentGeneralMarketingEmail")
    val generalMarketingEmailConsent: List<String>?,
    @SerialName("c_ConsentGeneralMarketingPush")
    val generalMarketingPushConsent: List<String>?,
    @SerialName("c_ConsentTargetMarketingSMS")
    val targetMarketingSmsConsent: List<String>?,
    @SerialName("c_ConsentTargetMarketingEmail")
    val targetMarketingEmailConsent: List<String>?,
    @SerialName("c_ConsentTargetMarketingPush")
    val targetMarketingPushConsent: List<String>?,
    @SerialName("c_ConsentLoyaltyMarketingSMS")
    val loyaltyMarketingSmsConsent: List<String>?,
    @SerialName("c_ConsentLoyaltyMarketingEmail")
    val loyaltyMarketingEmailConsent: List<String>?,
    @SerialName("c_ConsentLoyaltyMarketingPush")
    val loyaltyMarketingPushConsent: List<String>?,
    @SerialName("c_CustomerCardNumber")
    val cardNumber: String?,
    @SerialName("c_LoyaltyCardID")
    val cardId: String?,
    @SerialName("c_PreferredStore")
    val preferredStoreId: ApiPreferredItem?,
    val addresses: List<ApiCustomerAddress>?,
    @SerialName("c_RecentOfflineTransactionsValue")
    val offlineTransactions: ApiRecentOfflineTransactionsValue?,
    val gender: Int?,
    @SerialName("c_HebeCardSavings")
    val hebeCardSavings: Double?,
    @SerialName("c_LoyaltyCounter")
    val loyaltyCounter: Double?,
    @SerialName("c_LoyaltyTier")
    val loyaltyTier: String?,
    @SerialName("c_LoyaltyTierExpirationDate")
    @Serializable(with = LenientLocalDateTimeSerializer::class)
    val loyaltyTierExpirationDate: LocalDateTime?,
    @SerialName("last_login_time")
    val lastLoginTime: String?,
    @SerialName("c_PersonalizedRecommendations")
    val personalizedRecommendations: String?,
    @SerialName("c_VocativeFirstName")
    val vocativeFirstName: String?,
    @SerialName("c_PreferredTaxIdentificationNumber")
    val preferredTin: String?,
    @SerialName("c_PreferredShippingMethod")
    val preferredShippingMethodId: ApiPreferredItem?,
    @SerialName("c_PreferredPaymentMethod")
    val preferredPaymentMethodId: ApiPreferredItem?,
    @SerialName("c_PreferredPayUPaymentValue")
    val preferredPaymentMethodValue: ApiPreferredItem?,
    @SerialName("c_preferredInPostID")
    val preferredInPostId: String?,
    @SerialName("c_PreferredDHLPickupPointID")
    val preferredDHLPickupPointId: String?,
    @SerialName("c_preferredOrlenPickupPointID")
    val preferredOrlenPickupId: String?,
    @SerialName("c_LastUsedStoreID")
    val lastUsedStoreId: String?,
    @SerialName("c_serviceCloudRecordID")
    val serviceCloudId: String?,
    @SerialName("c_PreferredDPDPudoPickupPoint")
    val preferredDpdPudo: ApiPreferredItem?,
    @SerialName("c_PreferredZasilkovnaPickupPoint")
    val zasilkovnaPickUpPoint: ApiPreferredItem?,
    @SerialName("c_PreferredOlzaPickupPoint")
    val olzaPickUpPoint: ApiPreferredItem?,
    @SerialName("c_loyaltyManagementData")
    val loyaltyManagementData: ApiLoyaltyManagementData?,
)
