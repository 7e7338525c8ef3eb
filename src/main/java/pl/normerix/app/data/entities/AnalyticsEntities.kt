/*
 * These extension functions on FirebaseCrashlytics attach a log line and custom keys, then record
 * a non-fatal exception. Each one wraps the original throwable in a Hebe exception type chosen by
 * the kind of failure. The HTTP variant also adds the status, request details and any parsed API
 * fault fields.
 */
package pl.normerix.app.data.entities

import com.google.firebase.crashlytics.FirebaseCrashlytics

import retrofit2.HttpException

/**
 * This placeholder is used when the fault body lacks a type, message or arguments.
 */
private const val UNKNOWN_ERROR = "UNKNOWN"

fun FirebaseCrashlytics.recordHttpException(
    errorTag: String,
    httpException: HttpException,
    body: ApiErrorBody?,
) {
    log(httpException.message())
    setCustomKey("ERROR_TAG", errorTag)
    setCustomKey("HTTP_CODE", httpException.code())
    setCustomKey("HTTP_MESSAGE", httpException.message())
    // This block is skipped when there is no response. The raw OkHttp response supplies the path,
    // the method and its own toString summary.
    httpException.response()?.raw()?.let { request ->

        setCustomKey("HTTP_REQUEST_PATH", request.request.url.encodedPath)
        setCustomKey("HTTP_METHOD", request.request.method)
        setCustomKey("HTTP_RESPONSE", request.toString())

    }
    // These keys are set only when a parsed error body is passed.
    body?.let { apiFaultError ->

        setCustomKey("ERROR_TYPE", apiFaultError.fault.type?.name ?: UNKNOWN_ERROR)
        setCustomKey("ERROR_MESSAGE", apiFaultError.fault.message ?: UNKNOWN_ERROR)
        setCustomKey("ERROR_ARGUMENTS", apiFaultError.fault.arguments?.toString() ?: UNKNOWN_ERROR)

    }
    // The log and keys are set first so that this report carries them.
    recordException(HebeHttpException(httpException.message(), httpException))
}

fun FirebaseCrashlytics.recordNetworkException(errorTag: String, exception: Throwable) {

    // toString() turns a null message into the text "null" instead of failing.
    log(exception.message.toString())
    setCustomKey("ERROR_TAG", errorTag)
    recordException(HebeNetworkException(exception.message.toString(), exception))

}

fun FirebaseCrashlytics.recordUnknownException(errorTag: String, exception: Throwable) {

    log(exception.message.toString())
    setCustomKey("ERROR_TAG", errorTag)
    recordException(HebeUnknownException(exception.message.toString(), exception))

}
