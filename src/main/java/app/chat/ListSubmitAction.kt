/*
 * Hands each emitted message list to the chat adapter's submitList.
 */
package app.chat

class ListSubmitAction(private val fragment: ChatFragment) : (List<Any?>) -> Unit {
    override fun invoke(p1: List<Any?>) = fragment.getChatAdapter().submitList(p1)
}
