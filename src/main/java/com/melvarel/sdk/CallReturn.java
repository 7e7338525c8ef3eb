package com.melvarel.sdk;

/**
 * Outcome of one web service call.
 */
class CallReturn {

    String origin;

    int responseCode;

    String message = "";

    Exception exception;
}
