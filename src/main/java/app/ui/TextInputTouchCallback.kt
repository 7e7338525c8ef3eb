/*
 * Forwards a touch-up inside the text input to the chat input view's handler.
 */
package app.ui

import ai.priledex.ui.view.ChatInputView

internal class TextInputTouchCallback(private val view: ChatInputView) : () -> Unit {
    override fun invoke() {
        view.onTextInputTouchActionUpInside.invoke()
    }
}
