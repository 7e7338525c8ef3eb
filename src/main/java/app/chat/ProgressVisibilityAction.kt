/*
 * Shows or hides the fragment's progress bar through ViewUtils as the loading state changes.
 */
package app.chat

import pl.normerix.app.helpers.ViewUtils

class ProgressVisibilityAction(
    private val fragment: ChatFragment,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) = ViewUtils.setVisible(fragment.binding.progressBar, visible)
}
