package app.processor

import app.callbacks.ChatCallbacks
import kotlinx.coroutines.CancellationException
import sdk.ErrorLogger

/**
 * Loads older pages of the conversation when the screen asks (ChatProcessor.loadMore): from the
 * offset the last page gave, while the store shows the progress row (isLoadingHistory). Nothing is
 * loaded once no older page is left; a failed load is logged and may be asked for again.
 */
class ChatBackgroundTask(private val chatProcessor: ChatCallbacks) : suspend () -> Unit {
    override suspend fun invoke() {
        val processor = chatProcessor as ChatProcessor
        val holder = processor.messagesHolder
        processor.historyRequests.collect {
            val offset = processor.lastTimestamp ?: return@collect
            holder.isLoadingHistory = true
            try {
                val older = processor.loadHistory(offset)
                holder.transaction { current ->
                    (older.filter { page -> current.none { it.messageId == page.messageId } } + current)
                        .sortedBy { it.timestampMillis }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ErrorLogger.logException(e)
            } finally {
                holder.isLoadingHistory = false
            }
        }
    }
}
