/*
 * Loads the widget config on the IO dispatcher and branches on its type. For the first type, it
 * starts the chat processor's collectors. For the second, it reports the chat out of order and
 * schedules DelayedStartAction. The first branch starts five jobs on chatProcessor.fileEvents:
 * start-chat, a background task, events, sync and updates, each collector with its own error
 * handler. The restored flag only decides whether a connection-restored notification is emitted
 * before they start.
 */
package app.chat

import app.config.FetchWidgetConfigTask
import app.flow.FlowHelpers
import app.media.GlobalNotification
import app.media.SdkError
import app.processor.ChatBackgroundTask
import app.processor.ChatEventsErrorHandler
import app.processor.ChatEventsTask
import app.processor.ChatSyncErrorHandler
import app.processor.ChatSyncTask
import app.processor.ChatUpdatesErrorHandler
import app.processor.ChatUpdatesTask
import app.processor.StartChatErrorHandler
import app.processor.StartChatTask
import app.processor.TaskOptions
import app.sdk.SdkDefaults
import sdk.SdkFacade
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import ui.binding.launchWithCallbacks

class ConnectionStateObserver(
    private val viewModel: ChatViewModel,
    private val restored: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        val widgetConfigFlow = viewModel.getWidgetConfigUseCase
        // This flag is set before the fetch and cleared only in the first branch, so after any
        // other type it stays true.
        viewModel.isLoadingState.setValue(true)

        val repository = widgetConfigFlow.widgetConfigRepository
        // withContext suspends until the fetch returns. If the fetch throws, the exception
        // propagates out of invoke and nothing below runs.
        val config = withContext(repository.dispatchers.io, FetchWidgetConfigTask(repository))

        // Branches follow the declaration order of the widget config type.
        when (config.type.ordinal) {
            0 -> {
                viewModel.isLoadingState.setValue(false)
                if (restored) {
                    viewModel.globalNotificationNotifier.notifications.tryEmit(GlobalNotification.CHAT_CONNECTION_RESTORED)
                }
                val chatProcessor = viewModel.chatProcessor
                chatProcessor.isLoading.setValue(true)

                // The same BooleanRef is handed to StartChatErrorHandler, so a true set here is
                // visible to it.
                val connectionError = Ref.BooleanRef()
                // Being offline does not stop the collectors below from starting. It only emits
                // the error notification and clears the processor's loading flag early.
                if (!chatProcessor.isInternetConnected.internetConnectionStatusChecker.isConnected()) {
                    chatProcessor.globalNotificationNotifier.notifications.tryEmit(GlobalNotification.CHAT_CONNECTION_ERROR)
                    connectionError.element = true
                    chatProcessor.isLoading.setValue(false)
                }

                FlowHelpers.collectFlow(
                    chatProcessor.fileEvents,
                    StartChatTask(chatProcessor),
                    null,
                    StartChatErrorHandler(connectionError, chatProcessor)
                )
                FlowHelpers.launchWithHandlers(chatProcessor.fileEvents, null, null, null, ChatBackgroundTask(chatProcessor))
                FlowHelpers.collectFlow(
                    chatProcessor.fileEvents,
                    ChatEventsTask(chatProcessor),
                    null,
                    ChatEventsErrorHandler(chatProcessor)
                )
                val scope = chatProcessor.fileEvents
                // Only the sync collector gets non-null options, built from SdkDefaults.settings.
                val options = TaskOptions(SdkDefaults.settings)
                FlowHelpers.collectFlow(
                    scope,
                    ChatSyncTask(chatProcessor),
                    options,
                    ChatSyncErrorHandler(chatProcessor)
                )
                FlowHelpers.collectFlow(
                    chatProcessor.fileEvents,
                    ChatUpdatesTask(chatProcessor),
                    null,
                    ChatUpdatesErrorHandler(chatProcessor)
                )
            }
            1 -> {
                // These are the same three steps as ConnectionErrorHandler, except that
                // OUT_OF_ORDER is reported here without checking connectivity.
                SdkFacade.handleSdkError(SdkError.OUT_OF_ORDER)
                viewModel.globalNotificationNotifier.notifications.tryEmit(GlobalNotification.CHAT_CONNECTION_ERROR)
                launchWithCallbacks(viewModel, null, DelayedStartAction(viewModel))
            }
        }
        // Runs after every branch, including config types that match no branch.
        viewModel.isOnlineState.setValue(!config.isOnline)
    }
}
