package com.melvarel.sdk;

/**
 * Called once a background step (reading a cache, filtering contents) is done, with its result.
 */
interface GlobalCallback {

    void onAfterProcess(Object result);
}
