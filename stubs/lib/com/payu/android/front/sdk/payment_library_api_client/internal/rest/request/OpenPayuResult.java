// Stand-in for the PayU payment SDK, which no registry serves.
package com.payu.android.front.sdk.payment_library_api_client.internal.rest.request;

import com.payu.android.front.sdk.payment_library_api_client.internal.rest.model.OpenPayuStatusCode;

public class OpenPayuResult {

    private final OpenPayuStatusCode openPayuStatusCode;

    public OpenPayuResult(OpenPayuStatusCode openPayuStatusCode) {
        this.openPayuStatusCode = openPayuStatusCode;
    }

    public OpenPayuStatusCode getOpenPayuStatusCode() {
        return openPayuStatusCode;
    }
}
