package app.ui

/**
 * Keeps the button's stroke and fill in step with its pressed state.
 */
internal class ChatButtonPressedStateListener(private val receiver: ChatActionButton) : (Boolean) -> Unit {
    override fun invoke(pressed: Boolean) {
        receiver.changeColorsOnPressedStateChanged(pressed)
    }
}
