/*
 * Customer sign-up data with identifiers, names, a failing field, its status and three consent
 * flags.
 */
package pl.normerix.app.data.entities

import java.io.Serializable

data class SignUpCustomer(
    val cardNumber: String?,
    val email: String?,
    val phoneNumber: String?,
    val fieldType: SignUpErrorType,
    val status: ApiSignUpErrorStatus,
    val name: String?,
    val surname: String?,
    val agreementEmail: Boolean,
    val agreementSms: Boolean,
    val agreementPush: Boolean
) : Serializable {
    /**
     * False only when all three consent flags are false.
     */
    fun anyAgreementAccepted(): Boolean {
        return agreementEmail || agreementSms || agreementPush
    }
}
