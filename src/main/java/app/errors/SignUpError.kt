/*
 * Sealed set of sign-up failure types, each carrying an ApiErrorKind whose id comes from
 * ApiError's generator. The prefix is "1" for HTTP kinds, "2" for network and "3" for default.
 */
package app.errors

import pl.normerix.app.data.entities.ApiErrorKind

sealed class SignUpError(
    val kind: ApiErrorKind
){
    /**
     * Like the ApiError objects, these ids are fixed at first access; each SignUpHttpError
     * gets its own.
     */
    object SignUpDefaultError : SignUpError(
        ApiErrorKind.DEFAULT(ApiError.ErrorIdGenerator.generateId("3"))
    )

    object SignUpFailure : SignUpError(
        ApiErrorKind.HTTP(ApiError.ErrorIdGenerator.generateId("1"))
    )

    /**
     * httpCode is kept only on this class and is not passed into the kind. Data class equality
     * compares just httpCode, so instances with different ids can be equal.
     */
    data class SignUpHttpError(
        val httpCode: Int? = null,
    ) : SignUpError(
        ApiErrorKind.HTTP(ApiError.ErrorIdGenerator.generateId("1"))
    )

    object SignUpServerError : SignUpError(
        ApiErrorKind.HTTP(ApiError.ErrorIdGenerator.generateId("1"))
    )

    object SignUpNetworkError : SignUpError(
        ApiErrorKind.NETWORK(ApiError.ErrorIdGenerator.generateId("2"))
    )
}
