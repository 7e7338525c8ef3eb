/*
 * Converts sign-up data to and from the API types. It also chooses the flow and PIN requests from
 * what the service knows about a found customer. toSignUpFlow maps whether a card, an e-mail and a
 * phone are present to one of eight flows. The generate and verify PIN requests then carry the
 * phone for a flow that SignUpFlows treats as a phone flow, and the e-mail otherwise, each tagged
 * with the caller's request id. In the customer read back, agreements the service leaves out
 * become false.
 */
package pl.normerix.app.data.entities

import app.signup2.SignUpFlows
import pl.normerix.app.data.entities.signUp.ApiSignUpGeneratePinRequest
import pl.normerix.app.data.entities.signUp.ApiSignUpVerifyPinRequest

/** The registration form as the shop's customers call takes it; the e-mail is the login. */
fun SignUpRequest.toApiSignUpRequest(): ApiSignUpRequest = ApiSignUpRequest(
    customer = ApiSignUpCustomer(
        email = email,
        phoneNumber = phoneNumber,
        phonePrefix = phonePrefix,
        firstName = firstName,
        lastName = lastName,
        birthDate = birthDate,
        loyaltyCardNumber = cardNumber,
        marketingTceConsent = consents.marketingTceConsent,
        generalMarketingSmsConsent = consents.generalMarketingSmsConsent,
        generalMarketingEmailConsent = consents.generalMarketingEmailConsent,
        generalMarketingPushConsent = consents.generalMarketingPushConsent,
        targetMarketingSmsConsent = consents.targetMarketingSmsConsent,
        targetMarketingEmailConsent = consents.targetMarketingEmailConsent,
        targetMarketingPushConsent = consents.targetMarketingPushConsent,
        loyaltyMarketingSmsConsent = consents.loyaltyMarketingSmsConsent,
        loyaltyMarketingEmailConsent = consents.loyaltyMarketingEmailConsent,
        loyaltyMarketingPushConsent = consents.loyaltyMarketingPushConsent,
        login = email,
        searchCardNumber = searchCardNumber,
        verifiedCardNumber = verifiedCardNumber,
    ),
    password = password,
)

/**
 * The app's phone field goes out as phoneMobile.
 */
fun SignUpGeneratePinRequest.toApiSignUpGeneratePinRequest(): ApiSignUpGeneratePinRequest =
    ApiSignUpGeneratePinRequest(phoneMobile = phone, email = email, extIdentifier = extIdentifier)

/**
 * Like the generate request, plus the entered PIN sent as code.
 */
fun SignUpVerifyPinRequest.toApiSignUpVerifyPinRequest(): ApiSignUpVerifyPinRequest =
    ApiSignUpVerifyPinRequest(phoneMobile = phone, email = email, extIdentifier = extIdentifier, code = pin)

/** An agreement the service doesn't name counts as not given. */
fun pl.normerix.app.data.entities.signUp.ApiSignUpCustomer.toCustomer(): SignUpCustomer = SignUpCustomer(
    cardNumber = loyaltyCardNumber,
    email = email,
    phoneNumber = phoneMobile,
    fieldType = fieldType,
    status = status,
    name = name,
    surname = surname,
    agreementEmail = agreementEmail ?: false,
    agreementSms = agreementSms ?: false,
    agreementPush = agreementPush ?: false,
)

/** The PIN goes by text message in a flow with a phone step, else by e-mail. */
fun SignUpFlow.toSignUpGeneratePinRequest(customer: SignUpCustomer, requestId: String): SignUpGeneratePinRequest =
    if (SignUpFlows.isPhoneFlow(this)) {
        // Only the phone is passed. The e-mail is not given.
        SignUpGeneratePinRequest(phone = customer.phoneNumber, extIdentifier = requestId)
    } else {
        // Only the e-mail is passed. The phone is not given.
        SignUpGeneratePinRequest(email = customer.email, extIdentifier = requestId)
    }

/**
 * This branches on the same check as the generate request. For the same flow, verification
 * therefore names the channel the PIN was sent to.
 */
fun SignUpFlow.toSignUpVerifyPinRequest(customer: SignUpCustomer, pin: String, requestId: String): SignUpVerifyPinRequest =
    if (SignUpFlows.isPhoneFlow(this)) {
        SignUpVerifyPinRequest(pin, phone = customer.phoneNumber, extIdentifier = requestId)
    } else {
        SignUpVerifyPinRequest(pin, email = customer.email, extIdentifier = requestId)
    }

/** The flow of a customer the service found: which of card, e-mail and phone it knows. */
fun SignUpCustomer.toSignUpFlow(hasCard: Boolean): SignUpFlow {
    // A blank e-mail counts as missing, so " " is treated like null.
    val hasEmail = !email.isNullOrBlank()
    val hasPhone = !phoneNumber.isNullOrBlank()
    return when {
        hasCard && hasEmail && hasPhone -> SignUpFlow.CARD_EMAIL_PHONE
        hasCard && hasEmail -> SignUpFlow.CARD_EMAIL_NO_PHONE
        hasCard && hasPhone -> SignUpFlow.CARD_NO_EMAIL_PHONE
        hasCard -> SignUpFlow.CARD_NO_EMAIL_NO_PHONE
        hasEmail && hasPhone -> SignUpFlow.NO_CARD_EMAIL_PHONE
        hasEmail -> SignUpFlow.NO_CARD_EMAIL_NO_PHONE
        // A phone without a card or an e-mail.
        hasPhone -> SignUpFlow.NO_CARD_NO_EMAIL_PHONE
        else -> SignUpFlow.NO_CARD_NO_EMAIL_NO_PHONE
    }
}
