// Stand-in for the PayU payment SDK, which no registry serves.
package com.payu.android.front.sdk.payment_library_google_pay_module.model;

public class GooglePayTokenResponse {

    private final String googlePayToken;

    public GooglePayTokenResponse(String googlePayToken) {
        this.googlePayToken = googlePayToken;
    }

    public String getGooglePayToken() {
        return googlePayToken;
    }
}
