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

    /** An Int stored under [key], read with [read]; [default] while the key is absent. */
    fun intPreference(
        prefs: SharedPreferences,
        key: String,
        default: Int,
        read: SharedPreferences.(String) -> Int,
        write: SharedPreferences.Editor.(String, Int) -> SharedPreferences.Editor,
    ): ReadWriteProperty<Any, Int> = object : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Int =
            if (prefs.contains(key)) prefs.read(key) else default

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
            prefs.edit().write(key, value).apply()
        }
    }
}
