/*
 * Answers WebView HTTP authentication challenges. When hasCredentials reports true, the handler
 * proceeds with a Base64-decoded UTF-8 username and password. Otherwise the challenge goes to the
 * default WebViewClient handling.
 */
package app.ui.extensions

import android.util.Base64
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient

open class AuthWebViewClient : WebViewClient() {

  override fun onReceivedHttpAuthRequest(
    webView: WebView?,
    handler: HttpAuthHandler,
    host: String?,
    realm: String?
  ) {
    if (hasCredentials()) {
      handler.proceedWithCredentials()
    } else {
      super.onReceivedHttpAuthRequest(webView, handler, host, realm)
    }
  }

  // Empty credentials mean the default authentication handling is used
  private fun hasCredentials(): Boolean =
    "".isBlank().not()

  /**
   * Both values are decoded with NO_WRAP; the first is the username, the second the password.
   */
  private fun HttpAuthHandler.proceedWithCredentials() {
    proceed(
      Base64.decode("", Base64.NO_WRAP).toString(Charsets.UTF_8),
      Base64.decode("", Base64.NO_WRAP).toString(Charsets.UTF_8)
    )
  }
}
