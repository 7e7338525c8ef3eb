package pl.normerix.app.data.entities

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

fun SignUpGeneratePinRequest.toApiSignUpGeneratePinRequest(): ApiSignUpGeneratePinRequest =
    ApiSignUpGeneratePinRequest(phoneMobile = phone, email = email, extIdentifier = extIdentifier)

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
