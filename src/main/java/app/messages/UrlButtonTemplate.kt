package app.messages

/**
 * The UrlButtonTemplate payload: a message with one button that opens a link.
 */
data class UrlButtonTemplate(val message: String, val caption: String, val url: String)
