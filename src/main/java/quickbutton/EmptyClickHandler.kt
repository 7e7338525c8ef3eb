/*
 * A do-nothing MentionItem click callback, used as the adapter's default handler.
 */
package quickbutton

import model.MentionItem

internal object EmptyClickHandler : (MentionItem) -> Unit {
    override fun invoke(quickButton: MentionItem) {}
}
