/*
 * Requests PIN generation from the API on the io scheduler and passes the response on only when
 * its status code is DATA_GENERATED; any other code fails the Single with IllegalStateException.
 */
package app.signup

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.SignUpApi
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiSignUpErrorType
import pl.normerix.app.data.entities.SignUpGeneratePinRequest
import pl.normerix.app.data.entities.signUp.ApiSignUpGeneratePinResponse
import pl.normerix.app.data.entities.toApiSignUpGeneratePinRequest

class SignUpPinGenerator(
    private val api: SignUpApi,
) {

    fun generatePin(
        request: SignUpGeneratePinRequest,
    ): Single<ApiSignUpGeneratePinResponse> {
        return api
            .generatePin(request.toApiSignUpGeneratePinRequest())
            .map(::checkStatus)
            .subscribeOn(Schedulers.io())
    }

    private fun checkStatus(response: ApiSignUpGeneratePinResponse): ApiSignUpGeneratePinResponse {
        return when (response.status.statusDescCode) {
            ApiSignUpErrorType.DATA_GENERATED -> response
            else -> {
                throw IllegalStateException(
                    "Status description code ignored ${response.status.statusDescCode}. Extend logic if it needs to be supported",
                )
            }
        }
    }

}
