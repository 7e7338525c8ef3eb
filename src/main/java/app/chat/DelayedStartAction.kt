/*
 * Waits five seconds, then launches the chat view model's work with a connection error handler and
 * a state observer.
 */
package app.chat

import kotlinx.coroutines.delay
import ui.binding.launchWithCallbacks

class DelayedStartAction(
    @JvmField val viewModel: ChatViewModel,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        delay(5_000L)
        with(viewModel) { launchWithCallbacks(ConnectionErrorHandler(this), ConnectionStateObserver(this, true)) }
    }
}
