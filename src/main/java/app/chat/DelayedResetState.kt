package app.chat

import kotlinx.coroutines.delay

internal class DelayedResetState(
    private val viewModel: ChatViewModel,
) : suspend () -> Unit {
    /**
     * Resets [ChatViewModel.downloadState] to idle after three seconds.
     */
    override suspend operator fun invoke() {
        // Sets the state to Idle after 3000 ms even if it changed during the wait.
        delay(3000L)
        viewModel.downloadState.value = ChatState.Idle
    }
}
