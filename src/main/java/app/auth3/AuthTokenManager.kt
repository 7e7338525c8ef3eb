/*
 * Reads the stored JWT, decodes its payload into a Token, and answers identity and expiry
 * questions from that token. getToken is the only parsing path, so every other method sees an
 * unreadable token as no token at all.
 */
package app.auth3

import android.util.Base64
import app.account.AccountPrefs
import app.errors.ErrorMapper
import org.json.JSONObject
import org.threeten.bp.LocalDateTime
import pl.normerix.app.data.entities.Token

class AuthTokenManager(
    private val accountManager: AccountPrefs
) {

    /**
     * For example, email "a" and password "b" give "Basic YTpi". NO_WRAP keeps the value free of
     * line breaks.
     */
    fun basicAuthHeader(email: String, password: String): String {
        val encoded = Base64.encodeToString(
            "$email:$password".toByteArray(),
            Base64.NO_WRAP
        )
        return "Basic $encoded"
    }

    /**
     * A guest token throws even if it carries a customerId. A missing token or a null customerId
     * throws too.
     */
    fun getCustomerId(): String {
        return getToken()?.let {
            if (it.isGuest) {
                throw IllegalStateException("Cannot get id for guest")
            }
            it.customerId ?: throw IllegalStateException("Cannot get id without token")
        } ?: throw IllegalStateException("Cannot get id without token")
    }

    fun getCustomerIdAllowGuest(): String {
        return getToken()?.customerId
            ?: throw IllegalStateException("Cannot get id without token")
    }

    /**
     * Any failure, such as a missing segment, bad Base64, bad JSON or Token.fromJson rejecting the
     * data, is recorded and turned into null.
     */
    fun getToken(): Token? = try {
        accountManager.authToken?.let {
            Token.fromJson(parseJwtPayload(it))
        }
    } catch (e: Exception) {
        ErrorMapper.recordException(e)
        null
    }

    private fun parseJwtPayload(jwtToken: String): JSONObject {
        // Segment 1 is the payload. A string with no dot throws here, and getToken catches it.
        val base64EncodedBody = jwtToken.split(".")[1]
        val body = String(Base64.decode(base64EncodedBody, Base64.URL_SAFE), Charsets.UTF_8)
        return JSONObject(body)
    }

    private fun isExpired(token: Token) = LocalDateTime.now() > token.expiresAt

    /**
     * Returns true if token exists and is going to expire in short time
     * */
    private fun isNearExpiry(token: Token): Boolean {
        val now = LocalDateTime.now()
        // The window is exclusive at both ends. With expiresAt at 12:00 it holds only for times
        // strictly between 11:45 and 12:00.
        return now < token.expiresAt && now > token.expiresAt.minusMinutes(15)
    }

    fun isTokenNearExpiry(): Boolean = getToken()?.let { isNearExpiry(it) } ?: false

    /**
     * No token, or one that can't be read, counts as expired.
     */
    fun isTokenExpired(): Boolean = getToken()?.let { isExpired(it) } ?: true
}
