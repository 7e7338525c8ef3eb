// Stand-in for Play services InstanceID (play-services-iid), which no registry serves; it hands
// each token request on to the served Firebase Instance ID library, which does that work.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

public class InstanceID {

    private static InstanceID instance;

    private InstanceID() {
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID();
        }
        return instance;
    }

    /**
     * Blocks until the token is there; call it off the main thread. The extras are not used.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        return FirebaseInstanceId.getInstance().getToken(authorizedEntity, scope);
    }
}
