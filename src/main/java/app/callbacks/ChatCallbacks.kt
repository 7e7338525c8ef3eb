package app.callbacks

import app.flow.RestartableScope
import app.messages.ChatMessagesHolder
import app.notification.GlobalNotificationNotifier
import app.session.core.InternetStatusHolder
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the chat screen's view model reads of the chat processor (app.chat3.ChatViewModel, known to
 * the screen as ChatProcessor): its loading state, its message store, the scope its jobs run in,
 * the connection check and the notifier of chat-wide notices.
 */
interface ChatCallbacks {
    val isLoading: MutableStateFlow<Boolean>
    val messagesHolder: ChatMessagesHolder
    val fileEvents: RestartableScope
    val isInternetConnected: InternetStatusHolder
    val globalNotificationNotifier: GlobalNotificationNotifier
}
