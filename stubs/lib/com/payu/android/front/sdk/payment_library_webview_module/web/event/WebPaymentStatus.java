// Stand-in for the PayU payment SDK, which no registry serves.
package com.payu.android.front.sdk.payment_library_webview_module.web.event;

public enum WebPaymentStatus {
    SUCCESS,
    PAYMENT_ERROR,
    CANCEL_PAYMENT
}
