package app.processor

import app.callbacks.ChatCallbacks
import app.media.GlobalNotification
import kotlin.jvm.internal.Ref
import sdk.ErrorLogger

/**
 * The chat could not be started: the error is logged, the connection error is shown unless the
 * offline check before the start already showed it ([connectionError]), and loading ends.
 */
class StartChatErrorHandler(
    private val connectionError: Ref.BooleanRef,
    private val chatProcessor: ChatCallbacks,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        ErrorLogger.logException(error)
        if (!connectionError.element) {
            chatProcessor.globalNotificationNotifier.notifications.tryEmit(GlobalNotification.CHAT_CONNECTION_ERROR)
            connectionError.element = true
        }
        chatProcessor.isLoading.value = false
    }
}
