// Stand-in for the PayU payment SDK, which no registry serves; the HTTP interface that sends a CVV
// payload. No implementation is shipped here: nothing in the stand-ins sends card data.
package com.payu.android.front.sdk.payment_library_api_client.internal.rest.service;

import com.payu.android.front.sdk.payment_library_api_client.internal.rest.request.OpenPayuResult;

import retrofit2.Call;

public interface CvvRestService {

    Call<OpenPayuResult> sendCvv(String payload);
}
