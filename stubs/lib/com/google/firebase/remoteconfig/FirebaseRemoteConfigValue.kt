// Stand-in for Firebase Remote Config (firebase-config), which no registry serves; one value and where it came from.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(private val value: String, val source: Int) {

    fun asString(): String = value
}
