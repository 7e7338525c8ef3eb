/*
 * Sealed hierarchy of API error types, each tagged with an ApiErrorKind that carries an id from
 * ErrorIdGenerator. An object subtype computes its id once, when that object is first accessed,
 * and the id then stays fixed for the process. The two data classes compute a new id for each
 * instance. Prefix "1" goes with HTTP kinds, "2" with NETWORK and "3" with DEFAULT.
 */
package app.errors

import pl.normerix.app.data.entities.ApiErrorKind
import kotlin.random.Random
import kotlin.random.nextInt

/**
 * code defaults to null, and only HttpError fills it, from httpCode.
 */
sealed class ApiError(
    val kind: ApiErrorKind,
    val code: Int? = null
){


    object HttpErrorBadRequest : ApiError(
        ApiErrorKind.HTTP(ErrorIdGenerator.generateId("1"))
    )

    object HttpErrorAuth : ApiError(ApiErrorKind.HTTP(ErrorIdGenerator.generateId("1")))

    object HttpErrorForbidden : ApiError(ApiErrorKind.HTTP(ErrorIdGenerator.generateId("1")))

    object HttpErrorRedirect : ApiError(ApiErrorKind.HTTP(ErrorIdGenerator.generateId("1")))

    object HttpErrorConflict : ApiError(ApiErrorKind.HTTP(ErrorIdGenerator.generateId("1")))
    object HttpErrorTimeout : ApiError(ApiErrorKind.HTTP(ErrorIdGenerator.generateId("1")))

    object HttpErrorUnprocessable : ApiError(ApiErrorKind.HTTP(ErrorIdGenerator.generateId("1")))

    object HttpErrorOther : ApiError(ApiErrorKind.HTTP(ErrorIdGenerator.generateId("1")))
    object HttpErrorNotFound : ApiError(ApiErrorKind.HTTP(ErrorIdGenerator.generateId("1")))
    object HttpErrorRateLimit : ApiError(ApiErrorKind.HTTP(ErrorIdGenerator.generateId("1")))
    object HttpErrorServer : ApiError(ApiErrorKind.HTTP(ErrorIdGenerator.generateId("1")))
    object HttpErrorGone : ApiError(ApiErrorKind.HTTP(ErrorIdGenerator.generateId("1")))
    object HttpErrorUnknown : ApiError(ApiErrorKind.HTTP(ErrorIdGenerator.generateId("1")))
    object HttpErrorClient : ApiError(ApiErrorKind.HTTP(ErrorIdGenerator.generateId("1")))
    object HttpErrorGeneric : ApiError(ApiErrorKind.HTTP(ErrorIdGenerator.generateId("1")))
    object DefaultError : ApiError(ApiErrorKind.DEFAULT(ErrorIdGenerator.generateId("3")))
    object NetworkError : ApiError(ApiErrorKind.NETWORK(ErrorIdGenerator.generateId("2")))
    object ServerDefaultError : ApiError(ApiErrorKind.DEFAULT(ErrorIdGenerator.generateId("3")))

    object DefaultFailure : ApiError(
        ApiErrorKind.DEFAULT(ErrorIdGenerator.generateId("3"))
    )


    data class ProductItemNotAvailableError(val quantity: Int?) : ApiError(
        ApiErrorKind.DEFAULT(ErrorIdGenerator.generateId("3"))
    )

    /**
     * Each instance gets a fresh id, but data class equality compares only httpCode and message,
     * so two errors with different ids can still be equal.
     */
    data class HttpError(
        val httpCode: Int?=null,
        val message: String?=null,
    ) : ApiError(
        ApiErrorKind.HTTP(ErrorIdGenerator.generateId("1")), httpCode
    )

    companion object ErrorIdGenerator {
        // The id is the source prefix followed by the last six digits of the current millisecond
        // time: for example, 98765432109 gives "432109", so generateId("1") returns "1432109". Two
        // calls in the same millisecond return the same id.
        fun generateId(source: String): String {
            return try {
                val now = System.currentTimeMillis().toString().takeLast(6)
                source + now
            } catch (e: Exception) {
                // The fallback picks a random number between 10000 and 999999, so the suffix may
                // have five or six digits.
                source + Random.nextInt(10000..999999).toString()
            }
        }
    }

}
