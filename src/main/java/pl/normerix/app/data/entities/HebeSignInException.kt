/*
 * Sign-in error carrying only a nullable message, with no cause.
 */
package pl.normerix.app.data.entities

data class HebeSignInException(
    override val message: String?
) : Exception()
