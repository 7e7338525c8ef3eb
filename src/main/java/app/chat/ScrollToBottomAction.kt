/*
 * Fires a signal on the view model's previewEvents each time it is invoked.
 */
package app.chat

import app.flow.FlowHelpers

class ScrollToBottomAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        FlowHelpers.signal(fragment.getViewModel().previewEvents)
    }
}
