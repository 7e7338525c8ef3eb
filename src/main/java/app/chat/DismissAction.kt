/*
 * On a Unit signal, scrolls the chat to its last message.
 */
package app.chat

class DismissAction(private val fragment: ChatFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.scrollToLastMessage(null)
    }
}
