/*
 * Holds one button entry for Card.buttons: its __typename with nullable DefaultCaptionButton,
 * CaptionUrlTwo and CallActionTwo variants.
 */
package app.messages

data class ActionButtonGroupC(
    val __typename: String,
    val defaultAction: DefaultCaptionButton?,
    val urlAction: CaptionUrlTwo?,
    val callAction: CallActionTwo?,
) {
    /**
     * The output labels differ from the class and property names.
     */
    override fun toString(): String =
        "Button3(__typename=${__typename}, onActionButtonDefault=$defaultAction, onActionButtonUrl=$urlAction, onActionButtonCall=$callAction)"
}
