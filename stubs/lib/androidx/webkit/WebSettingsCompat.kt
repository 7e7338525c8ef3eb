// Stand-in for androidx.webkit's WebSettingsCompat (androidx.webkit:webkit is not served by Maven
// Central): the dark-mode settings, handed on to the platform WebSettings.
package androidx.webkit

import android.webkit.WebSettings

object WebSettingsCompat {
    const val FORCE_DARK_OFF = 0
    const val FORCE_DARK_AUTO = 1
    const val FORCE_DARK_ON = 2

    @JvmStatic
    @Suppress("DEPRECATION")
    fun setForceDark(settings: WebSettings, forceDarkMode: Int) {
        settings.forceDark = forceDarkMode
    }

    @JvmStatic
    fun setAlgorithmicDarkeningAllowed(settings: WebSettings, allow: Boolean) {
        settings.isAlgorithmicDarkeningAllowed = allow
    }
}
