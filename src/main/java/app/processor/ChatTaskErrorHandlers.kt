package app.processor

import app.callbacks.ChatCallbacks
import app.media.GlobalNotification
import sdk.ErrorLogger

/** The message subscription failed: logged, and the chat shows the connection error. */
class ChatSyncErrorHandler(private val chatProcessor: ChatCallbacks) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        ErrorLogger.logException(error)
        chatProcessor.globalNotificationNotifier.notifications.tryEmit(GlobalNotification.CHAT_CONNECTION_ERROR)
    }
}

/** The delivery receipts stopped with [error]: it is logged. */
class ChatEventsErrorHandler(private val chatProcessor: ChatCallbacks) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) = ErrorLogger.logException(error)
}

/** The read receipts stopped with [error]: it is logged. */
class ChatUpdatesErrorHandler(private val chatProcessor: ChatCallbacks) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) = ErrorLogger.logException(error)
}
