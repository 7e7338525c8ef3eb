package app.signup

import Lb.a_2
import api2.SignUpApi
import app.auth3.SignUpTokenStorage
import kb.q_2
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
    ): q_2<SignUpCustomer> {
        val request =
            ApiSignUpCustomerRequest(
                login,
                isOsdaConsentGiven,
            )

        return api
            .createCustomer(request)
            .subscribeOn(a_2.b())
            .doOnError(::clearToken)
            .map { it.toCustomer() }
    }

    /**
     * The error itself is unused; every failure clears the token alike.
     */
    private fun clearToken(e: Throwable) {
        signUpTokenManager.clear()
    }

}
