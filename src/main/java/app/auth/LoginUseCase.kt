/*
 * Gets an auth session by refreshing the token first. If that fails, it signs in again: with the
 * stored email and password when the account prefs say the user is logged in, otherwise as a
 * guest.
 */
package app.auth

import io.reactivex.rxjava3.core.Single

class LoginUseCase(
    private val accountManager: app.account.AccountPrefs,
    private val customerAuthRepository: auth.AuthRepository
) {
    /**
     * Any refresh error, not just one kind, falls back to a fresh sign-in, with credentials or as a guest.
     */
    fun loginWithFallback(): Single<*> {
        // The refresh result and the fallback login result are both cast to Any so that they share
        // one Single type.
        return customerAuthRepository
            .refreshToken()
            .cast(Any::class.java)
            .onErrorResumeNext { login().cast(Any::class.java) }
    }

    fun login(): Single<*> {
        return when (accountManager.isLoggedIn) {
            true -> loginWithCredentials()
            false -> customerAuthRepository.signInAsGuest()
        }
    }

    /**
     * The callables run only at subscription, so a missing email or password fails the returned
     * Single through the `!!` exception instead of throwing here.
     */
    private fun loginWithCredentials(): Single<String> {
        return Single
            .zip(
                Single.fromCallable { accountManager.email!! },
                Single.fromCallable { accountManager.password!! },
                ::Pair
            )
            .flatMap { customerAuthRepository.signIn(it.first, it.second, emptyList()) }
    }
}
