/*
 * Relays pressed-state changes to the chat button so it recolors its fill.
 */
package app.ui

internal class ChatButtonPressedStateListener(private val button: ChatActionButton) : (Boolean) -> Unit {
    override fun invoke(pressed: Boolean) {
        button.changeColorsOnPressedStateChanged(pressed)
    }
}
