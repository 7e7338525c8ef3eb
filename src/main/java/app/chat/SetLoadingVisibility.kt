/*
 * Shows the fragment's progress bar while loading and hides it otherwise.
 */
package app.chat

import app.ui.extensions.setVisible

class SetLoadingVisibility(
    @JvmField val fragment: ChatFragment
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        with(fragment.binding) { progressBar.setVisible(isLoading) }
    }
}
