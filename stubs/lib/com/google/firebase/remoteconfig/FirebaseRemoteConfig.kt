// Stand-in for Firebase Remote Config (firebase-config), which no registry serves. It fetches
// nothing: every value comes from the defaults XML resource (<defaultsMap> of <entry> with
// <key> and <value>) that setDefaultsAsync loads, and a key missing there answers the static
// value (empty string, source VALUE_SOURCE_STATIC).
package com.google.firebase.remoteconfig

import android.content.Context
import androidx.annotation.XmlRes
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig internal constructor(private val context: Context) {

    private val defaults = mutableMapOf<String, String>()

    @get:Synchronized
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    @Synchronized
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    /**
     * Replaces the defaults with the entries of the XML resource. An unreadable resource leaves
     * the defaults as they were and fails the task.
     */
    fun setDefaultsAsync(@XmlRes resourceId: Int): Task<Void?> {
        val entries = try {
            readDefaults(resourceId)
        } catch (e: Exception) {
            return Tasks.forException(e)
        }
        synchronized(this) {
            defaults.clear()
            defaults.putAll(entries)
        }
        return Tasks.forResult(null)
    }

    @Synchronized
    fun getValue(key: String): FirebaseRemoteConfigValue {
        val value = defaults[key]
        return if (value != null) {
            FirebaseRemoteConfigValue(value, VALUE_SOURCE_DEFAULT)
        } else {
            FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC)
        }
    }

    fun getString(key: String): String = getValue(key).asString()

    private fun readDefaults(resourceId: Int): Map<String, String> {
        val entries = mutableMapOf<String, String>()
        context.resources.getXml(resourceId).use { parser ->
            var key: String? = null
            var value: String? = null
            var tag: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry") {
                            if (key != null) entries[key] = value ?: ""
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
                event = parser.next()
            }
        }
        return entries
    }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2

        private var instance: FirebaseRemoteConfig? = null

        /**
         * The one instance of the default Firebase app.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
    }
}
