/*
 * Shows or hides the fragment's priledexLogo view according to the given flag.
 */
package app.chat

import app.ui.extensions.setVisible

class SetPriledexLogoVisibility(
    @JvmField val fragment: ChatFragment
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        with(fragment.binding) { priledexLogo.setVisible(isVisible) }
    }
}
