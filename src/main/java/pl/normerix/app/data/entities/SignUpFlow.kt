/*
 * Eight sign-up flow values, one for each yes/no combination of card, email and phone.
 */
package pl.normerix.app.data.entities

enum class SignUpFlow {
    CARD_EMAIL_PHONE,
    CARD_EMAIL_NO_PHONE,
    CARD_NO_EMAIL_PHONE,
    CARD_NO_EMAIL_NO_PHONE,

    NO_CARD_EMAIL_PHONE,
    NO_CARD_EMAIL_NO_PHONE,
    NO_CARD_NO_EMAIL_PHONE,
    NO_CARD_NO_EMAIL_NO_PHONE
}
