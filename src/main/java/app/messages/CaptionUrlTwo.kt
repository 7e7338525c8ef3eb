/*
 * Caption and target URL of a link button, both required strings.
 */
package app.messages

data class CaptionUrlTwo(
    val caption: String,
    val url: String,
) {
    override fun toString(): String = "OnActionButtonUrl2(caption=$caption, url=$url)"
}
