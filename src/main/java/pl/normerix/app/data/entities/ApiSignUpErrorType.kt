/*
 * Lists the outcome and error codes a sign-up status can carry, covering both data results and
 * request errors.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable
import app.serializers.ApiSignUpErrorTypeSerializer

/**
 * ApiSignUpErrorTypeSerializer, not the default enum handling, sets how these constants are read
 * and written.
 */
@Serializable(with = ApiSignUpErrorTypeSerializer::class)
enum class ApiSignUpErrorType {
    DATA_VERIFIED,
    DATA_NOT_VERIFIED,
    DATA_GENERATED,
    DATA_NOT_FOUND,
    DATA_FOUND_INTERNAL_EXIST,
    DATA_FOUND_GDPR_INACTIVE,
    ERROR_BAD_REQUEST,
    ERROR_UNAUTHORIZED,
    ERROR_INTERNAL_SERVER_ERROR,
    ERROR_NOT_ALLOWED,
    ERROR_NOT_IMPLEMENTED,
    UNKNOWN,
}
