/*
 * Reports, off the main thread, whether the session is a guest one. The stored token is read on
 * the IO scheduler each time the Single is subscribed, so every subscriber sees the token as it
 * stands then.
 */
package app.auth

import app.account.AccountPrefs
import app.auth3.AuthTokenManager
import pl.normerix.app.data.entities.Token
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class GuestChecker(
    private val accountManager: AccountPrefs,
    private val authTokenManager: AuthTokenManager
) {
    fun observeGuest(): Single<Boolean> {
        return Single
            .fromCallable {
                // Without a stored token the user counts as a guest
                val token: Token? = authTokenManager.getToken()
                token?.isGuest ?: true
            }
            .subscribeOn(Schedulers.io())
    }
}
