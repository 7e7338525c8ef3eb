package app.chat

import app.chat.items.ChatItem
import app.media.GlobalNotification
import links.UrlClick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

/** Sets a state flow's value (the form the chat screen's files call). */
internal fun <T> MutableStateFlow<T>.setValue(value: T) {
    this.value = value
}

/**
 * The processor's messages as the list's items: on each change of the store, its messages go
 * through GroupedMessagesCollector (grouping and mapping).
 */
class ChatMessagesGetter(private val viewModel: ChatViewModel) : () -> Any? {
    override fun invoke(): Flow<List<ChatItem>> = flow {
        val holder = viewModel.chatProcessor.messagesHolder
        val grouping = GroupedMessagesCollector(this, viewModel)
        holder.observeMessages().collect { grouping.emit(holder.snapshot()) }
    }
}

/** Shows the mapped items: they become the chat's list state. */
class ChatMessagesCollector(private val viewModel: ChatViewModel) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(items: Any?) {
        viewModel.chatMessagesState.value = items as List<ChatItem>
    }
}

/** The chat-wide notices that the notification bar shows. */
class ConnectionStateGetter(private val viewModel: ChatViewModel) : () -> Any? {
    override fun invoke() = viewModel.globalNotificationNotifier.notifications
}

/** Shows one chat-wide notice (ConnectionStateCollector). */
class GlobalNotificationCollector(private val viewModel: ChatViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) = ConnectionStateCollector(state as GlobalNotification, viewModel).collect()
}

/**
 * A link opened in a message: a tel: link opens the dialler, any other the browser; the screen
 * reads navigationHandler once navigationEvents is signalled.
 */
class StateFlowCollector(private val viewModel: ChatViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(click: Any?) {
        val url = (click as UrlClick).url
        viewModel.navigationHandler =
            if (url.startsWith("tel:")) PhoneApp(url.removePrefix("tel:")) else WebBrowser(url)
        viewModel.navigationEvents.trySend(Unit)
    }
}

/** Shows the other side what is being typed, once typing has paused (DebounceProvider). */
class DebounceCollector(private val viewModel: ChatViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(text: Any?) = ChatCoroutine(viewModel, text as String)
}

/** The processor's loading state becomes the screen's. */
class ViewModelStateCollector(private val viewModel: ChatViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(isLoading: Any?) {
        viewModel.isLoadingState.value = isLoading as Boolean
    }
}
