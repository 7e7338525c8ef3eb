/*
 * Caption and target URL of a link button, both required strings.
 */
package app.messages

data class CaptionUrlOne(
    val caption: String,
    val url: String,
) {
    override fun toString(): String = "OnActionButtonUrl1(caption=$caption, url=$url)"
}
