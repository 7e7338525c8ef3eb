/*
 * Holds one button entry: its __typename with nullable DefaultActionOne, CaptionUrlOne and
 * CallActionOne variants.
 */
package app.messages

data class ActionButtonGroupB(
    val __typename: String,
    val defaultAction: DefaultActionOne?,
    val urlAction: CaptionUrlOne?,
    val callAction: CallActionOne?,
) {
    /**
     * The output labels differ from the class and property names.
     */
    override fun toString(): String =
        "Button2(__typename=${__typename}, onActionButtonDefault=$defaultAction, onActionButtonUrl=$urlAction, onActionButtonCall=$callAction)"
}
