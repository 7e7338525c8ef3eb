package pl.normerix.app.data.entities

import api2.ApiService
import pl.normerix.app.data.market.Market

/**
 * The session cookies the shop set: "dwanonymous_<id>=<value>" and "dwsid=<value>", each followed
 * by its attributes ("; path=/"). A cookie that is missing stays null.
 */
fun ApiSession.toSession(): Session {
    val cookies = sessionCookies.cookies.orEmpty().map { header ->
        val pair = header.substringBefore(';').trim()
        Cookie(pair.substringBefore('=').trim(), pair.substringAfter('=', "").trim())
    }
    return Session(
        dwanonymousCookie = cookies.firstOrNull { it.key?.startsWith("dwanonymous") == true },
        dwsidCookie = cookies.firstOrNull { it.key == "dwsid" },
    )
}

/** The value set for the market the shop calls run for (the same key CustomerRepository.selectStore writes). */
private fun ApiPreferredItem?.forCurrentMarket(): String? = this?.let {
    when (ApiService.currentMarket()) {
        Market.PL -> pl
        Market.CZ -> cz
        Market.SK -> sk
    }
}

/** The stored customer: missing names and phone become "", missing consents false. */
fun ApiCustomer.toCustomer(): Customer = Customer(
    customerId = customerId,
    customerNumber = customerNumber,
    firstName = firstName.orEmpty(),
    lastName = lastName.orEmpty(),
    email = email,
    login = login,
    birthDate = birthDate,
    phoneNumber = phoneNumber.orEmpty(),
    phonePrefix = phonePrefix,
    marketingConsent = marketingConsent ?: false,
    marketingLoyaltyConsent = marketingLoyaltyConsent,
    loyaltyProgramConsent = loyaltyProgramConsent ?: false,
    marketingEmailConsent = marketingEmailConsent,
    marketingPushConsent = marketingPushConsent,
    marketingSmsConsent = marketingSmsConsent,
    cardNumber = cardNumber,
    cardId = cardId,
    defaultStoreId = preferredStoreId.forCurrentMarket(),
    addresses = addresses.orEmpty().map { it.toAddress() },
    lastLoginTime = lastLoginTime,
    tin = preferredTin,
    preferredShippingMethodId = preferredShippingMethodId.forCurrentMarket(),
    preferredPaymentMethodId = preferredPaymentMethodId.forCurrentMarket(),
    preferredPaymentMethodValue = preferredPaymentMethodValue.forCurrentMarket(),
    preferredInPostId = preferredInPostId,
    preferredDHLPickupPointId = preferredDHLPickupPointId,
    preferredPudoId = preferredDpdPudo.forCurrentMarket(),
    preferredZasilkovnaId = zasilkovnaPickUpPoint.forCurrentMarket(),
    preferredOlzaId = olzaPickUpPoint.forCurrentMarket(),
    preferredOrlenId = preferredOrlenPickupId,
    lastUsedStoreId = lastUsedStoreId,
    cloudRecordId = serviceCloudId,
    generalMarketingSmsConsent = generalMarketingSmsConsent,
    generalMarketingEmailConsent = generalMarketingEmailConsent,
    generalMarketingPushConsent = generalMarketingPushConsent,
    loyaltyMarketingSmsConsent = loyaltyMarketingSmsConsent,
    loyaltyMarketingEmailConsent = loyaltyMarketingEmailConsent,
    loyaltyMarketingPushConsent = loyaltyMarketingPushConsent,
    targetMarketingSmsConsent = targetMarketingSmsConsent,
    targetMarketingEmailConsent = targetMarketingEmailConsent,
    targetMarketingPushConsent = targetMarketingPushConsent,
    marketingTceConsent = marketingTceConsent,
)

/** The body of the content asset whose id ends with [suffix] (ids carry a prefix per screen). */
private fun ApiContentResult.body(suffix: String): String? = data.firstOrNull { it.id.endsWith(suffix) }?.body

/** The sign-up form's texts from its content assets; a missing asset gives "". */
fun ApiContentResult.toSignUpFormContent() = SignUpFormContentResult(
    registrationTop = body("registration-top").orEmpty(),
    registrationBottom = body("registration-buttom").orEmpty(),
    termsAndPolicy = body("terms-and-policy-checkbox").orEmpty(),
    marketing = body("terms-and-policy-marketing-checkbox").orEmpty(),
    email = body("terms-and-policy-marketing-email-checkbox").orEmpty(),
    sms = body("terms-and-policy-marketing-sms-checkbox").orEmpty(),
    push = body("terms-and-policy-marketing-push-checkbox").orEmpty(),
)

/** The text under the profile form: the first asset's body, "" when there is none. */
data class EditProfileContentResult(val message: String)

fun ApiContentResult.toContentResult() = EditProfileContentResult(data.firstOrNull()?.body.orEmpty())

/**
 * The consent texts of the account settings, from the assets "myaccount-terms-and-policy-<group>-…":
 * group "marketing" is the general one, "loyalty" and "target" the others.
 */
fun ApiContentResult.toConsents(): UserConsentsContent {
    fun group(name: String) = ConsentsContent(
        header = body("$name-checkbox-additional-top"),
        email = body("$name-email-checkbox"),
        sms = body("$name-sms-checkbox"),
        push = body("$name-push-checkbox"),
        footer = body("$name-checkbox-additional-bottom"),
    )
    return UserConsentsContent(group("marketing"), group("loyalty"), group("target"))
}
