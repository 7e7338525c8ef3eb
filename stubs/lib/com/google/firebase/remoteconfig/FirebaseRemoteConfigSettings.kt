// Stand-in for Firebase Remote Config (firebase-config), which no registry serves.
package com.google.firebase.remoteconfig

import java.util.concurrent.TimeUnit

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        var minimumFetchIntervalInSeconds: Long = TimeUnit.HOURS.toSeconds(12)

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
