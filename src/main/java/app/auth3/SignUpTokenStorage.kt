/*
 * Keeps a sign-up token and its expiration text under two SharedPreferences keys.
 * isSignUpTokenInvalid joins both values, so a token counts as valid only when both are present
 * and the date has not passed.
 */
package app.auth3

import android.content.SharedPreferences
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/** Temporary storage for sign up token */
class SignUpTokenStorage(
    private val prefs: SharedPreferences,
) {

    fun setToken(token: String?) {
        // apply updates the in-memory values at once and writes to disk in the background. Passing
        // null removes the key.
        prefs.edit().putString(KEY_SIGN_UP_TOKEN, token).apply()
    }

    fun setExpirationDate(date: String?) {
        prefs.edit().putString(KEY_SIGN_UP_TOKEN_EXPIRATION_DATE, date).apply()
    }

    fun getToken(): String? {
        return prefs.getString(KEY_SIGN_UP_TOKEN, null)
    }

    fun getExpirationDate(): String? {
        return prefs.getString(KEY_SIGN_UP_TOKEN_EXPIRATION_DATE, null)
    }

    fun clear() {
        setToken(null)
        setExpirationDate(null)
    }

    fun isSignUpTokenInvalid(): Boolean {
        // A token with no stored date counts as invalid, because a missing date is treated as
        // passed.
        return getToken() == null || isExpirationDatePassed()
    }

    private fun isExpirationDatePassed(): Boolean {
        // A stored value without an offset makes the parse throw, and that exception is not caught
        // here.
        return if (getExpirationDate() != null) {
            val date = parseExpirationDate(getExpirationDate()!!)
            date.isBefore(LocalDateTime.now())
        } else {
            true
        }
    }

    /**
     * The instant is moved to the device's current offset before the offset is dropped. For
     * example, 10:00+02:00 on a device at +00:00 becomes 08:00 local time.
     */
    private fun parseExpirationDate(value: String): LocalDateTime {
        return OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            // Convert to a fixed offset based on the device clock configuration
            .withOffsetSameInstant(OffsetDateTime.now().offset)
            .toLocalDateTime()
    }

    companion object {
        private const val KEY_SIGN_UP_TOKEN = "sign_up_token"
        private const val KEY_SIGN_UP_TOKEN_EXPIRATION_DATE = "sign_up_token_expiration_date"
    }
}
