package com.melvarel.sdk;

import android.util.Log;

/**
 * Logging of the SDK. Debug and info lines are written only when SMManager.DEBUG is set; errors
 * always.
 */
class SMLog {

    static void d(String tag, String message) {
        if (SMManager.DEBUG) {
            Log.d(tag, String.valueOf(message));
        }
    }

    static void i(String tag, String message) {
        if (SMManager.DEBUG) {
            Log.i(tag, String.valueOf(message));
        }
    }

    static void e(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }
}
