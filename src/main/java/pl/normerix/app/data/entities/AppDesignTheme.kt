/*
 * Maps user theme choices to AppCompat night modes and back.
 */
package pl.normerix.app.data.entities

import androidx.appcompat.app.AppCompatDelegate

enum class AppDesignTheme(val dayNightMode: Int) {
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
    DARK(AppCompatDelegate.MODE_NIGHT_YES),
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

    companion object {
        /**
         * Inverse of dayNightMode; any other mode, such as MODE_NIGHT_AUTO_BATTERY or
         * MODE_NIGHT_UNSPECIFIED, throws.
         */
        fun mapFromInt(dayNightMode: Int): AppDesignTheme {
            return when (dayNightMode) {
                AppCompatDelegate.MODE_NIGHT_NO -> LIGHT
                AppCompatDelegate.MODE_NIGHT_YES -> DARK
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> SYSTEM
                else -> throw RuntimeException("Unsupported app mode")
            }
        }
    }
}
