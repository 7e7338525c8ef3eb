/*
 * PIN request payload: phone and email default to null, extIdentifier is required.
 */
package pl.normerix.app.data.entities

data class SignUpGeneratePinRequest(
    val phone: String? = null,
    val email: String? = null,
    val extIdentifier: String
)
