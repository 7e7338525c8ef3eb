/*
 * A navigation event that carries only a url string.
 */
package app.chat

data class WebBrowser(val url: String) : NavigationEvent()
