/*
 * Passes each pressed-state change to the action button so its background color follows the touch.
 */
package app.ui

import ai.priledex.ui.view.ActionButtonView

internal class ActionButtonPressedStateListener(private val button: ActionButtonView) : (Boolean) -> Unit {
    override fun invoke(pressed: Boolean) {
        button.updateBackgroundColor(pressed)
    }
}
