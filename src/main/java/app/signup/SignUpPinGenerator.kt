package app.signup

import Lb.a_2
import api2.SignUpApi
import kb.q_2
import pl.normerix.app.data.entities.ApiSignUpErrorType
import pl.normerix.app.data.entities.SignUpGeneratePinRequest
import pl.normerix.app.data.entities.signUp.ApiSignUpGeneratePinResponse
import pl.normerix.app.data.entities.toApiSignUpGeneratePinRequest

class SignUpPinGenerator(
    private val api: SignUpApi,
) {

    fun generatePin(
        request: SignUpGeneratePinRequest,
    ): q_2<ApiSignUpGeneratePinResponse> {
        return api
            .generatePin(request.toApiSignUpGeneratePinRequest())
            .map(::checkStatus)
            .subscribeOn(a_2.b())
    }

    private fun checkStatus(response: ApiSignUpGeneratePinResponse): ApiSignUpGeneratePinResponse {
        // Only DATA_GENERATED counts as success. Any other status code throws
        // IllegalStateException, so the stream fails even when the call itself returned a
        // response.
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
