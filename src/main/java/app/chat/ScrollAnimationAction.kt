/*
 * Schedules DelayedProgressUpdate in the view lifecycle scope, timed by the message list's item
 * add-animation duration.
 */
package app.chat

import ai.priledex.obfs.binding.PriledexFragmentChatBinding
import app.flow.FlowHelpers
import androidx.lifecycle.lifecycleScope

class ScrollAnimationAction(private val fragment: ChatFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // Requires a live binding, since binding!! throws once it is null.
        val itemAnimator = (fragment.binding!! as PriledexFragmentChatBinding).messagesList.itemAnimator
        // Falls back to 120 ms when the list has no item animator.
        val duration = itemAnimator?.addDuration ?: 120L
        val lifecycleScope = fragment.viewLifecycleOwner.lifecycleScope
        FlowHelpers.launchWithHandlers(lifecycleScope, null, null, null, DelayedProgressUpdate(duration, fragment))
    }
}
