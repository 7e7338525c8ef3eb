/*
 * Passes each pressed-state change to the play button, which applies its tint.
 */
package app.ui

import ai.priledex.ui.view.PlayButtonView

internal class PlayButtonPressedStateListener(private val button: PlayButtonView) : (Boolean) -> Unit {
    override fun invoke(pressed: Boolean) {
        button.applyTint(pressed)
    }
}
