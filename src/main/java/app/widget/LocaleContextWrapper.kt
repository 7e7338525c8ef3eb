/*
 * Builds a copy of the context's configuration with the first app-level locale and its layout
 * direction, leaving the original configuration untouched.
 */
package app.widget

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

object LocaleContextWrapper {
    // Applies the app-specific locale, if one is set, to the given context
    fun wrapContext(context: Context): Context {
        val locales = AppCompatDelegate.getApplicationLocales()
        if (locales.isEmpty) return context
        val locale = locales.get(0)

        val localeConfig = Configuration(context.resources.configuration)
        localeConfig.setLocale(locale)
        // Layout direction follows the locale, so right-to-left locales get mirrored layouts.
        localeConfig.setLayoutDirection(locale)
        return context.createConfigurationContext(localeConfig)
    }
}
