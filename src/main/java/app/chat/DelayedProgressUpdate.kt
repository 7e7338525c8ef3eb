package app.chat

import kotlinx.coroutines.delay

internal class DelayedProgressUpdate(
    private val delayMillis: Long,
    private val progressView: ChatFragment,
) : suspend () -> Unit {
    /**
     * Waits [delayMillis] and then hands it as an Int to
     * [ChatFragment.scrollToLastMessage].
     */
    override suspend operator fun invoke() {
        delay(delayMillis)
        // toInt() keeps the low 32 bits, so values above Int.MAX_VALUE wrap.
        progressView.scrollToLastMessage(delayMillis.toInt())
    }
}
