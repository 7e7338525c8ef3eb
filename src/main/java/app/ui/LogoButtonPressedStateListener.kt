/*
 * Passes each pressed-state change to the logo button as its selected state.
 */
package app.ui

import ai.priledex.ui.view.PriledexLogoButtonView

internal class LogoButtonPressedStateListener(private val button: PriledexLogoButtonView) : (Boolean) -> Unit {
    override fun invoke(pressed: Boolean) {
        button.setSelectedState(pressed)
    }
}
