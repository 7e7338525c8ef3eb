// Stand-in for Google Cloud Messaging (play-services-gcm), which no registry serves; registering
// asks InstanceID (and so the served Firebase Instance ID library) for a token of this scope.
package com.google.android.gms.gcm;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";

    private static GoogleCloudMessaging instance;

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Blocks until the token is there; call it off the main thread.
     */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No sender id given");
        }
        return InstanceID.getInstance(context).getToken(String.join(",", senderIds), INSTANCE_ID_SCOPE, null);
    }
}
