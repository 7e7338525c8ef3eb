/*
 * Two fixed themes pinned to AppCompat night modes: Default light, BlackWeek dark.
 */
package pl.normerix.app.data.entities

import androidx.appcompat.app.AppCompatDelegate

sealed class AppTheme(val dayNightMode: Int) {
    object Default : AppTheme(AppCompatDelegate.MODE_NIGHT_NO)
    object BlackWeek : AppTheme(AppCompatDelegate.MODE_NIGHT_YES)
}
