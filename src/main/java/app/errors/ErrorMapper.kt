/*
 * Turns failures from network calls into ApiError values and reports most of them to Crashlytics.
 * Each map call first passes the stored customer's card id to the injected hasher. It then sends
 * transport failures to NetworkError and HTTP failures through typed error-body parsing and fault
 * mapping, and gives a few app exceptions fixed errors. The companion's Crashlytics helpers are
 * shared with the sign-up classes and do nothing while CrashlyticsConfig.enabled is false.
 */
package app.errors

import analytics.CardNumberHasher
import app.account.AccountPrefs
import app.attrs.CrashlyticsConfig
import app.network.interceptors.NetworkError
import app.network.interceptors.ServiceUnavailableError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive
import pl.normerix.app.data.entities.ApiErrorBody
import pl.normerix.app.data.entities.ApiErrorType
import pl.normerix.app.data.entities.CouponExpiredException
import pl.normerix.app.data.entities.FulfilmentLocationException
import pl.normerix.app.data.entities.ShippingMethodNotSetException
import pl.normerix.app.data.entities.recordHttpException
import pl.normerix.app.data.entities.recordNetworkException
import pl.normerix.app.data.entities.recordUnknownException
import retrofit2.HttpException

/**
 * Maps a [Throwable] into a domain-level [ApiError] and reports it to Crashlytics.
 */
class ErrorMapper(
    private val json: Json, private val accountManager: AccountPrefs,
    private val firebaseCrashlytics: CardNumberHasher
) {

    /**
     * recordException, setCustomKey and withCrashlytics read CrashlyticsConfig.enabled before
     * touching the SDK instance, so none of them reaches Crashlytics while reporting is off.
     */
    companion object LOG {

        fun recordException(throwable: Throwable) {
            if (CrashlyticsConfig.enabled) {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }

        fun setCustomKey(key: String, value: String) {
            if (CrashlyticsConfig.enabled) {
                FirebaseCrashlytics.getInstance().setCustomKey(key, value)
            }
        }

        /** Checks whether the URL path of the failed request contains [value]; null if it is not an HTTP error. */
        fun messageContains(throwable: Throwable, value: String): Boolean? =
            (throwable as? HttpException)?.response()?.raw()?.request?.url?.encodedPath?.contains(value)

        fun withCrashlytics(throwable: Throwable, function: (FirebaseCrashlytics) -> Unit) {
            if (CrashlyticsConfig.enabled) {
                function(FirebaseCrashlytics.getInstance())
            }
        }
    }

    /** Tries to parse our typed API error body from response error string; null if it cannot be parsed. */
    private fun parseApiErrorBody(raw: String): ApiErrorBody? = try {
        // A body that is not valid JSON for ApiErrorBody yields null, so the caller falls back to
        // the plain response code and message.
        json.decodeFromString<ApiErrorBody>(raw)
    } catch (_: Exception) {
        null
    }

    /**
     * Only AUTHENTICATION_FAILED and INTERNAL_SERVER carry the response code and server message;
     * the other listed types map to fixed objects or a default HttpError(), and unlisted types
     * give DefaultFailure.
     */
    private fun mapApiFault(t: HttpException, body: ApiErrorBody): ApiError = when (body.fault.type) {
        ApiErrorType.AUTHENTICATION_FAILED -> ApiError.HttpError(
            t.code(),
            body.fault.message
        )

        ApiErrorType.INVALID_PASSWORD -> ApiError.HttpErrorAuth
        ApiErrorType.INVALID_EMAIL -> ApiError.HttpErrorRedirect
        ApiErrorType.LOGIN_ALREADY_IN_USE -> ApiError.HttpErrorUnknown
        ApiErrorType.CATEGORY_NOT_FOUND -> ApiError.HttpError()
        ApiErrorType.INTERNAL_SERVER -> ApiError.HttpError(t.code(), body.fault.message)
        // A "quantity" argument of 2.7 gives 2, while a missing argument or a non-numeric value
        // such as "abc" gives null.
        ApiErrorType.PRODUCT_ITEM_NOT_AVAILABLE -> ApiError.ProductItemNotAvailableError(
            body.fault.arguments
                ?.get("quantity")
                ?.jsonPrimitive
                ?.doubleOrNull
                ?.toInt()
        )
        ApiErrorType.CUSTOM_OBJECT_NOT_FOUND -> ApiError.HttpError()
        ApiErrorType.SITE_OFFLINE -> ApiError.HttpErrorUnprocessable
        ApiErrorType.INVALID_COUPON_CODE -> ApiError.HttpErrorGone
        ApiErrorType.BASKET_NOT_FOUND -> ApiError.HttpErrorGeneric
        ApiErrorType.EXPIRED_TOKEN -> ApiError.HttpErrorClient
        ApiErrorType.HOOK_STATUS_EXCEPTION -> {
            // statusMessage is tried first; only when it is missing or matches none of the listed
            // strings is statusCode consulted, and anything but TransactionRollbackOccurred there
            // gives a default HttpError().
            when (body.fault
                .arguments?.get("statusMessage")?.jsonPrimitive?.content) {
                "VALIDATION_ERROR" -> ApiError.HttpErrorConflict
                "SHIPMENTS_RECALCULATED" -> ApiError.HttpErrorBadRequest
                "ERROR_CUSTOMER_ALREADY_EXIST" -> ApiError.HttpErrorNotFound
                "FULFILMENT_ERROR" -> ApiError.HttpErrorOther
                "CARD_ERROR_NOMATCH" -> ApiError.HttpErrorServer
                "NOT_VALID_POSTAL_CODE" -> ApiError.HttpErrorRateLimit
                "ERROR_VALIDATION_LOYALTY" -> ApiError.HttpErrorForbidden
                else -> when (body.fault
                            .arguments?.get("statusCode")?.jsonPrimitive?.content) {
                                "TransactionRollbackOccurred" -> ApiError.DefaultError
                                else -> ApiError.HttpError()
                            }
            }
        }
        else -> ApiError.DefaultFailure
    }

    /**
     * The error body is read once and reused for both mapping and recording. A missing or
     * unparseable body gives HttpError with the response code and exception message, e.g. a 502
     * with an HTML page gives HttpError(502, t.message). The record uses the chosen error's kind
     * tag, so the report matches what the caller receives.
     */
    private fun mapHttpException(t: HttpException): ApiError {

        val raw = t.response()
            ?.errorBody()
            ?.string()

        val body = raw?.let { parseApiErrorBody(it) }
        val error = body
            ?.let { mapApiFault(t, it) }
            ?: ApiError.HttpError(t.code(), t.message)
        LOG.withCrashlytics(t) { it.recordHttpException(error.kind.errorTag, t, body) }
        return error
    }

    /** Best-effort: passes the stored customer's card id to the crash reporter. */
    private fun syncCardIdToCrashlytics() {
        // Exceptions from the account lookup or hasher are dropped so they do not stop the
        // mapping.
        try {
            firebaseCrashlytics.reportCardHash(accountManager.customer?.cardId)
        } catch (_: Exception) {
        }
    }

    /**
     * Lets callers write mapper(t) with the same result as map(t).
     */
    operator fun invoke(t: Throwable): ApiError = map(t)

    fun map(t: Throwable): ApiError {
        // Runs before classification on every call, including for throwables that end up
        // unreported.
        syncCardIdToCrashlytics()

        // Branch order matters: the four transport types come first, then any RuntimeException,
        // which covers HttpException. The fixed mappings for ServiceUnavailableError and the app
        // exceptions are reached only by throwables that are not RuntimeException.
        return when (t) {
            is NetworkError,
            is UnknownHostException,
            is SocketTimeoutException,
            is ConnectException -> ApiError.NetworkError.also { error ->
                LOG.withCrashlytics(t) { it.recordNetworkException(error.kind.errorTag, t) }
            }
            is java.lang.RuntimeException -> {
                when (t) {
                    is HttpException -> mapHttpException(t)
                    else -> {
                        // Only the direct cause is checked:
                        // RuntimeException(SocketTimeoutException()) becomes NetworkError, but a
                        // timeout wrapped two levels deep becomes DefaultFailure.
                        if (t.cause is UnknownHostException ||
                            t.cause is SocketTimeoutException ||
                            t.cause is ConnectException ||
                            t.cause is NetworkError
                        ) {
                            ApiError.NetworkError.also { error ->
                                LOG.withCrashlytics(t) { it.recordNetworkException(error.kind.errorTag, t) }
                            }
                        } else ApiError.DefaultFailure.also { error ->
                            LOG.withCrashlytics(t) { it.recordUnknownException(error.kind.errorTag, t) }
                        }
                    }
                }
            }
            is ServiceUnavailableError -> ApiError.HttpErrorUnprocessable
            is FulfilmentLocationException -> ApiError.HttpErrorOther
            is ShippingMethodNotSetException -> ApiError.HttpErrorTimeout
            is CouponExpiredException -> ApiError.ServerDefaultError
            else -> ApiError.DefaultFailure.also { error ->
                LOG.withCrashlytics(t) { it.recordUnknownException(error.kind.errorTag, t) }
            }
        }

    }
}
