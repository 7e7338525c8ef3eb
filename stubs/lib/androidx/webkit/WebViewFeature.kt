// Stand-in for androidx.webkit's WebViewFeature (androidx.webkit:webkit is not served by Maven
// Central). Reports every optional WebView feature as unsupported, as on a WebView without them.
package androidx.webkit

object WebViewFeature {
    const val FORCE_DARK = "FORCE_DARK"
    const val ALGORITHMIC_DARKENING = "ALGORITHMIC_DARKENING"

    @JvmStatic
    fun isFeatureSupported(feature: String): Boolean = false
}
