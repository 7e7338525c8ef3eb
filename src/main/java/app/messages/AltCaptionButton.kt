/*
 * Default-style button with caption and id; toString prints OnActionButtonDefault3, not the class
 * name.
 */
package app.messages

data class AltCaptionButton(
    val caption: String,
    val buttonId: String
) {
    override fun toString(): String = "OnActionButtonDefault3(caption=$caption, buttonId=$buttonId)"
}
