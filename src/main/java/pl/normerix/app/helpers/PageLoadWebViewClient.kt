package pl.normerix.app.helpers

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/** A WebViewClient whose page callbacks take a non-null url, for screens that only watch loading. */
open class PageLoadWebViewClient : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) = super.onPageStarted(view, url, favicon)

    override fun onPageFinished(view: WebView?, url: String) = super.onPageFinished(view, url)
}
