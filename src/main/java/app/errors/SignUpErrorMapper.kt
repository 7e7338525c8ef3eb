/*
 * Converts sign-up failures into SignUpError values, recording every throwable through
 * ErrorMapper.recordException before classifying it. HTTP failures are refined by the parsed
 * sign-up error body. Transport failures become SignUpNetworkError, whether thrown directly or as
 * a RuntimeException's direct cause.
 */
package app.errors

import app.network.interceptors.NetworkError
import app.network.interceptors.ServiceUnavailableError
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import pl.normerix.app.data.entities.ApiSignUpErrorBody
import pl.normerix.app.data.entities.ApiSignUpErrorType
import retrofit2.HttpException

/**
 * Maps [Throwable] from sign-up flow into domain-level [SignUpError].
 */
class SignUpErrorMapper(
    private val json: Json
) {

    private fun parseSignUpErrorBody(raw: String): ApiSignUpErrorBody? = try {
        json.decodeFromString<ApiSignUpErrorBody>(raw)
    } catch (_: Exception) {
        null
    }

    /**
     * Only ERROR_BAD_REQUEST and DATA_NOT_FOUND give SignUpFailure; null tells the caller to fall
     * back to the response code.
     */
    private fun mapStatusCode(body: ApiSignUpErrorBody): SignUpError.SignUpFailure? =
        when (body.status.statusDescCode) {
            ApiSignUpErrorType.ERROR_BAD_REQUEST -> SignUpError.SignUpFailure
            ApiSignUpErrorType.DATA_NOT_FOUND -> SignUpError.SignUpFailure
            else -> null
        }

    /**
     * A 400 whose body has statusDescCode ERROR_BAD_REQUEST gives SignUpFailure. A 409 with any
     * other code, or with a missing or unparseable body, gives SignUpHttpError(409).
     */
    private fun mapSignUpHttpException(t: HttpException): SignUpError {
        val raw = t.response()?.errorBody()?.string()
        if (raw != null) {
            val body = parseSignUpErrorBody(raw)
            if (body != null) {
                val statusBased = mapStatusCode(body)
                if (statusBased != null) return statusBased
            }
        }
        return SignUpError.SignUpHttpError(t.code())
    }

    fun map(t: Throwable): SignUpError {
        ErrorMapper.recordException(t)
        return when (t) {
            is NetworkError,
            is UnknownHostException,
            is SocketTimeoutException,
            is ConnectException -> SignUpError.SignUpNetworkError
            is java.lang.RuntimeException -> when (t) {
                is HttpException -> mapSignUpHttpException(t)
                else -> if (
                    t.cause is UnknownHostException ||
                    t.cause is SocketTimeoutException ||
                    t.cause is ConnectException
                ) {
                    // Reached only when the direct cause is one of the three java.net types; any
                    // other cause gives SignUpDefaultError.
                    SignUpError.SignUpNetworkError
                } else {
                    SignUpError.SignUpDefaultError
                }
            }
            is ServiceUnavailableError -> SignUpError.SignUpServerError
            else -> SignUpError.SignUpDefaultError
        }
    }
}
