/*
 * Compares a given password with the one held in account prefs when subscribed; if none is stored,
 * the Single errors.
 */
package app.customer2

import app.account.AccountPrefs
import io.reactivex.rxjava3.core.Single

class PasswordVerifier(private val accountManager: AccountPrefs) {

    fun verifyPassword(password: String): Single<Boolean> {
        return Single.fromCallable { accountManager.password!! }.map { it == password }
    }
}
