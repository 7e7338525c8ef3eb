/*
 * Stand-in for AppsFlyer's optional license-verification add-on (com.appsflyer:lvl), which no
 * registry serves. The AppsFlyer SDK calls checkLicense while it starts; there is no Play licensing
 * service here, so every check reports a failure to the SDK's listener.
 */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    /** The SDK's callback for the outcome of a license check. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("no license service"));
    }
}
