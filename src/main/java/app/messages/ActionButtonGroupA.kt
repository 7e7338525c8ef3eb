/*
 * Holds one button entry: its __typename with nullable default, URL and call variants.
 */
package app.messages

data class ActionButtonGroupA(
    val __typename: String,
    val defaultAction: CaptionButton?,
    val urlAction: ActionButtonUrl?,
    val callAction: CallAction?,
) {
    /**
     * The output labels differ from the class and property names.
     */
    override fun toString(): String =
        "Button1(__typename=${__typename}, onActionButtonDefault=$defaultAction, onActionButtonUrl=$urlAction, onActionButtonCall=$callAction)"
}
