/*
 * Caption and target URL of a link button, both required strings.
 */
package app.messages

data class CaptionUrlThree(
    val caption: String,
    val url: String,
) {
    override fun toString(): String = "OnActionButtonUrl3(caption=$caption, url=$url)"
}
