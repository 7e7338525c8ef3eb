/*
 * Sign-up payload with a non-null userId and password, and toString prints both values.
 */
package api

data class SignupResult(val userId: String, val password: String) {

    override fun toString(): String = "Signup(userId=$userId, password=$password)"
}
