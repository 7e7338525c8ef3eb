/*
 * Creates a customer from a login and consent flag on the io scheduler, mapping the reply to a
 * SignUpCustomer; a failed call clears the stored sign-up token.
 */
package app.signup

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.SignUpApi
import app.auth3.SignUpTokenStorage
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.signUp.ApiSignUpCustomerRequest
import pl.normerix.app.data.entities.toCustomer

class SignUpCustomerRepository(
    private val api: SignUpApi,
    private val signUpTokenManager: SignUpTokenStorage,
) {

    fun signUpCustomer(
        login: String,
        isOsdaConsentGiven: Boolean,
    ): Single<SignUpCustomer> {
        val request =
            ApiSignUpCustomerRequest(
                login,
                isOsdaConsentGiven,
            )

        return api
            .createCustomer(request)
            .subscribeOn(Schedulers.io())
            .doOnError(::clearToken)
            .map { it.toCustomer() }
    }

    private fun clearToken(e: Throwable) {
        signUpTokenManager.clear()
    }

}
