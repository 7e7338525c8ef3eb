package com.melvarel.sdk;

/**
 * Outcome of a web service call: the reply body, or the status code and the error.
 */
public interface SMCallback {

    void onSuccess(String result);

    void onError(int code, Exception exception);
}
