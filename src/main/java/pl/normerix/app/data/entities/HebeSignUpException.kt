/*
 * An exception whose message is supplied by the caller; being a data class, exceptions with equal
 * messages compare equal.
 */
package pl.normerix.app.data.entities

data class HebeSignUpException(override val message: String?) : Exception()
