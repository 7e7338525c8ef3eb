// Stand-in for the PayU payment SDK, which no registry serves.
package com.payu.android.front.sdk.payment_library_google_pay_module.listener;

public enum GooglePayVerificationStatus {
    SUCCESS,
    NOT_READY
}
