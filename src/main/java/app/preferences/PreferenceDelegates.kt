package app.preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Property delegates backed by SharedPreferences. */
object PreferenceDelegates {

    /** A String? stored under [key]; setting null removes the key. */
    fun preference(prefs: SharedPreferences, key: String): ReadWriteProperty<Any, String?> =
        object : ReadWriteProperty<Any, String?> {
            override fun getValue(thisRef: Any, property: KProperty<*>): String? = prefs.getString(key, null)

            override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
                prefs.edit().putString(key, value).apply()
            }
        }
}
