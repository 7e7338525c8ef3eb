package pl.normerix.app.data.entities

/**
 * Only two outcomes exist, so there is no state between success and error.
 */
enum class PayUPaymentStatus {
    SUCCESS,
    ERROR
}

/** Only a web payment PayU reports successful counts as paid; an error, a cancel or no answer is an error. */
fun com.payu.android.front.sdk.payment_library_webview_module.web.event.WebPaymentStatus?.toPayUPaymentStatus(): PayUPaymentStatus =
    if (this == com.payu.android.front.sdk.payment_library_webview_module.web.event.WebPaymentStatus.SUCCESS) PayUPaymentStatus.SUCCESS else PayUPaymentStatus.ERROR
