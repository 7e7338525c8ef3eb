/*
 * Sends a sign-up authentication request on the io scheduler and, on success, stores the returned
 * token and expiration date before completing with no value.
 */
package app.signup

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.SignUpApi
import app.auth3.SignUpTokenStorage
import io.reactivex.rxjava3.core.Completable
import pl.normerix.app.data.entities.signUp.ApiSignUpAuthRequest
import pl.normerix.app.data.entities.signUp.ApiSignUpAuthResponse

class SignUpAuthRepository(
    private val api: SignUpApi,
    private val signUpTokenManager: SignUpTokenStorage,
) {

    fun authenticate(request: ApiSignUpAuthRequest): Completable {
        return api
            .authenticate(request)
            .subscribeOn(Schedulers.io())
            .doOnSuccess(::saveToken)
            .ignoreElement()
    }

    private fun saveToken(response: ApiSignUpAuthResponse) {
        signUpTokenManager.setToken(response.token)
        signUpTokenManager.setExpirationDate(response.expirationDate)
    }

}
