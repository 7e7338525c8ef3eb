// Stand-in for the PayU payment SDK, which no registry serves.
package com.payu.android.front.sdk.payment_library_api_client.internal.rest.model;

public enum OpenPayuStatusCode {
    SUCCESS,
    ERROR
}
