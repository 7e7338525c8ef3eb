/*
 * Verifies a PIN through the API on the io scheduler and turns the response status code into a
 * Boolean: DATA_VERIFIED gives true and DATA_NOT_VERIFIED gives false.
 */
package app.signup

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.SignUpApi
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiSignUpErrorType
import pl.normerix.app.data.entities.SignUpVerifyPinRequest
import pl.normerix.app.data.entities.signUp.ApiSignUpVerifyPinResponse
import pl.normerix.app.data.entities.toApiSignUpVerifyPinRequest

class SignUpPinVerifier(
    private val api: SignUpApi,
) {

    fun verifyPin(
        request: SignUpVerifyPinRequest,
    ): Single<Boolean> {
        return api
            .verifyPin(request.toApiSignUpVerifyPinRequest())
            .map { it.toVerifiedFlag() }
            .subscribeOn(Schedulers.io())
    }

    private fun ApiSignUpVerifyPinResponse.toVerifiedFlag(): Boolean {
        // Any other code throws inside map, so the Single errors instead of emitting; a rejected
        // PIN is therefore a normal false value, not an error.
        return when (this.status.statusDescCode) {
            ApiSignUpErrorType.DATA_VERIFIED -> true
            ApiSignUpErrorType.DATA_NOT_VERIFIED -> false
            else ->
                throw IllegalStateException(
                    "Status description code ignored ${this.status.statusDescCode}. Extend logic if it needs to be supported",
                )
        }
    }

}
