// Stand-in for the PayU payment SDK, which no registry serves.
package com.payu.android.front.sdk.payment_add_card_module.status;

public enum CvvPaymentStatus {
    SUCCESS,
    PAYMENT_ERROR,
    CANCEL_PAYMENT
}
