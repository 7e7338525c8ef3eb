/*
 * Runs after the chat list updates. On a pending scroll request it jumps to the last item.
 * Otherwise it marks the view model active when the first item is a ThinkingBox, and it signals a
 * toast while active. The request flag is cleared on every run, whichever branch ran.
 */
package app.chat

import app.chat.items.ThinkingBox
import app.flow.signal
import kotlin.jvm.internal.Ref
import sdk.ErrorLogger

class ScrollToBottom(
    @JvmField val scrollRequested: Ref.BooleanRef,
    @JvmField val fragment: ChatFragment
) : () -> Unit {
    override fun invoke() {
        if (scrollRequested.element) {
            try {
                val messagesCount = fragment.getChatAdapter().currentList.lastIndex
                // lastIndex is -1 for an empty list, so nothing scrolls.
                if (messagesCount > -1) {
                    fragment.binding.messagesList.scrollToPosition(messagesCount)
                }
            } catch (throwable: Throwable) {
                ErrorLogger.log(throwable)
            }
        } else {
            val chatItemList = fragment.getChatAdapter().currentList
            chatItemList.firstOrNull()?.let {
                val viewModel = fragment.getViewModel()
                val isThinkingBox = it is ThinkingBox
                if (isThinkingBox) {
                    viewModel.isActive = true
                }
                if (viewModel.isActive) {
                    viewModel.toastEvents.signal()
                }
            }
        }
        scrollRequested.element = false
    }
}
