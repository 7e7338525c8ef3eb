/*
 * Button with caption and id; toString prints OnActionButtonDefault instead of CaptionButton.
 */
package app.messages

data class CaptionButton(
    val caption: String,
    val buttonId: String
) {
    override fun toString(): String = "OnActionButtonDefault(caption=$caption, buttonId=$buttonId)"
}
