/*
 * Button with caption and id; toString prints OnActionButtonDefault2, not the class name.
 */
package app.messages

data class DefaultCaptionButton(
    val caption: String,
    val buttonId: String
) {
    override fun toString(): String = "OnActionButtonDefault2(caption=$caption, buttonId=$buttonId)"
}
