/*
 * Records every sign-up ApiError.HttpError, whatever its code, as HebeSignUpException with "code
 * message".
 */
package app.errors

import pl.normerix.app.data.entities.HebeSignUpException

class SignUpErrorReporter {
    fun reportSignUpError(hebeError: ApiError) {
        when (hebeError) {
            is ApiError.HttpError -> ErrorMapper.recordException(HebeSignUpException("${hebeError.httpCode} ${hebeError.message}"))
            else -> {}
        }
    }

}
