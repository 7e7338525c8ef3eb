// Stand-in for the PayU payment SDK, which no registry serves; a plain stand-in: no payment page
// is opened and nothing is paid. The stand-in screen answers REQUEST_CODE as cancelled.
package com.payu.android.front.sdk.payment_library_webview_module.web.service;

import android.app.Activity;
import android.content.Intent;

import com.payu.android.front.sdk.payment_library_core_android.PaymentStandInActivity;
import com.payu.android.front.sdk.payment_library_core_android.events.AuthorizationDetails;

public final class WebPaymentService {

    public static final int REQUEST_CODE = 501;

    private WebPaymentService() {
    }

    public static void pay(Activity activity, AuthorizationDetails authorizationDetails) {
        activity.startActivityForResult(new Intent(activity, PaymentStandInActivity.class), REQUEST_CODE);
    }
}
