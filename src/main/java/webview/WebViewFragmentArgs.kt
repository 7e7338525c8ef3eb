/*
 * Turns the web page's title, url and link flag into a Bundle and back. Both directions use the
 * same three keys, so renaming one means changing it in both.
 */
package webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The page WebViewFragment shows: its title and url, and whether links open outside the
 * WebView (canOpenUrls, false unless given).
 */
class WebViewFragmentArgs(
    private val title: String,
    private val url: String,
    private val canOpenUrls: Boolean = false
) : NavArgs {
    fun title(): String = title

    fun url(): String = url

    fun canOpenUrls(): Boolean = canOpenUrls

    fun toBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putString("url", url)
        putBoolean("canOpenUrls", canOpenUrls)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            // Reading fails when title or url is absent or null, while canOpenUrls falls back to
            // false, as in the constructor.
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            val url = bundle.getString("url")
                ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            return WebViewFragmentArgs(title, url, bundle.getBoolean("canOpenUrls", false))
        }
    }
}
