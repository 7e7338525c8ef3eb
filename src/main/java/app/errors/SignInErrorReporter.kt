/*
 * Records sign-in HTTP errors to Crashlytics as HebeSignInException, skipping 401.
 */
package app.errors

import pl.normerix.app.data.entities.HebeSignInException

class SignInErrorReporter {
    fun reportSignInError(hebeError: ApiError) {
        when (hebeError) {
            is ApiError.HttpError -> when (hebeError.httpCode){
                // Other codes are recorded with the message "code message".
                401-> { }
                else->ErrorMapper.recordException(HebeSignInException("${hebeError.httpCode} ${hebeError.message}"))
            }
            else -> {}
        }
    }

}
