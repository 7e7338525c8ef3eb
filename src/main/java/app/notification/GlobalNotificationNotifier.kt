package app.notification

import app.media.GlobalNotification
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Carries the chat-wide notices (connection lost or restored, a failed download, ...) from the
 * processor and the view model to the screen's notification bar. tryEmit never suspends: with
 * nobody collecting, the oldest waiting notice gives way.
 */
class GlobalNotificationNotifier {
    val notifications = MutableSharedFlow<GlobalNotification>(
        replay = 0,
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
}
