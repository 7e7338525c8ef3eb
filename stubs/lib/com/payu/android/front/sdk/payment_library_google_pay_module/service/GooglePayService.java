// Stand-in for the PayU payment SDK, which no registry serves; a plain stand-in for Google Pay:
// it is never ready, and a card request is answered as cancelled (REQUEST_CODE, through the
// stand-in screen). Only a result that a test delivers itself can carry a token, under
// EXTRA_GOOGLE_PAY_TOKEN. No card data is read, kept or sent.
package com.payu.android.front.sdk.payment_library_google_pay_module.service;

import android.app.Activity;
import android.content.Intent;

import com.payu.android.front.sdk.payment_library_core_android.PaymentStandInActivity;
import com.payu.android.front.sdk.payment_library_google_pay_module.builder.Cart;
import com.payu.android.front.sdk.payment_library_google_pay_module.listener.GooglePayVerificationListener;
import com.payu.android.front.sdk.payment_library_google_pay_module.listener.GooglePayVerificationStatus;
import com.payu.android.front.sdk.payment_library_google_pay_module.model.GooglePayTokenResponse;

public class GooglePayService {

    public static final int REQUEST_CODE = 1236;
    public static final String EXTRA_GOOGLE_PAY_TOKEN = "googlePayToken";

    private final Activity activity;

    public GooglePayService(Activity activity) {
        this.activity = activity;
    }

    public void isReadyToPay(GooglePayVerificationListener listener) {
        listener.onVerificationCompleted(GooglePayVerificationStatus.NOT_READY);
    }

    public void requestGooglePayCard(Cart cart, String posId, String merchantName) {
        activity.startActivityForResult(new Intent(activity, PaymentStandInActivity.class), REQUEST_CODE);
    }

    /**
     * Null when the result holds no token.
     */
    public GooglePayTokenResponse handleGooglePayResultData(Intent data) {
        String token = data.getStringExtra(EXTRA_GOOGLE_PAY_TOKEN);
        return token == null ? null : new GooglePayTokenResponse(token);
    }
}
