/*
 * Wraps eventBus so a value passes only after 200 ms without a newer one.
 */
package app.chat

import kotlinx.coroutines.flow.debounce

class DebounceProvider(private val viewModel: ChatViewModel) : () -> Any {
    override fun invoke(): Any {
        return viewModel.eventBus.debounce(200L)
    }
}
