/*
 * Three sign-up field kinds, used as the fieldType of SignUpCustomer.
 */
package pl.normerix.app.data.entities

enum class SignUpErrorType {
    EMAIL,
    PHONE,
    CARD;
}
