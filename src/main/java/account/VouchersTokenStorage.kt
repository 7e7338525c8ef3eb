package account

import android.content.SharedPreferences

/** The vouchers service's token of the signed-in customer; a new sign-in or a sign-out drops it. */
class VouchersTokenStorage(private val prefs: SharedPreferences) {
    fun clear() {
        prefs.edit().remove("vouchers_token").apply()
    }
}
