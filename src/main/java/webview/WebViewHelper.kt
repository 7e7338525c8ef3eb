/*
 * Sets up WebView dark rendering and tags URLs with UTM parameters. applyDarkMode uses algorithmic
 * darkening on Android 10 and later when the WebView supports it. Otherwise it falls back to force
 * dark chosen by night mode, which itself applies only if supported. addUtmParameters tags URLs
 * that parse and returns the rest unchanged.
 */
package webview

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.webkit.WebSettings
import java.net.MalformedURLException
import java.net.URL
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

object WebViewHelper {

    @SuppressLint("RequiresFeature")
    private fun applyForceDark(
        webViewSettings: WebSettings,
        webViewResources: Resources
    ) {
        // Check that the WebView supports the feature first
        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            // The mask keeps only the night bits; a value outside the three listed leaves the
            // setting untouched.
            when (webViewResources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    WebSettingsCompat.setForceDark(
                        webViewSettings,
                        0
                    )
                }

                Configuration.UI_MODE_NIGHT_YES -> {
                    WebSettingsCompat.setForceDark(
                        webViewSettings,
                        2
                    )
                }
            }
        }
    }

    private fun applyAlgorithmicDarkening(
        webViewSettings: WebSettings,
        webViewResources: Resources
    ) {
        // Check that the WebView supports the feature first
        if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            // Night mode is not checked on this path; only the fallback reads the resources.
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(webViewSettings, true)
        } else {
            applyForceDark(webViewSettings, webViewResources)
        }
    }

    fun addUtmParameters(url: String): String = try {
        URL(url)
        Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("utm_source", "example_app_new")
            .appendQueryParameter("utm_medium", "mobile")
            .build()
            .toString()
    } catch (e: MalformedURLException) {
        url
    }

    fun applyDarkMode(webViewSettings: WebSettings, resources: Resources) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            applyAlgorithmicDarkening(
                webViewSettings = webViewSettings,
                webViewResources = resources
            )
        } else {
            applyForceDark(
                webViewSettings = webViewSettings,
                webViewResources = resources
            )
        }
}
