/*
 * Handles a chat connection failure. It reports OUT_OF_ORDER to the SDK only while the device
 * still reports a connection, always emits the connection-error notification, and then launches
 * DelayedStartAction through launchWithCallbacks.
 */
package app.chat

import app.media.GlobalNotification
import app.media.SdkError
import sdk.SdkFacade
import ui.binding.launchWithCallbacks

class ConnectionErrorHandler(private val viewModel: ChatViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        if (viewModel.checkInternetConnectionStatusUseCase.internetConnectionStatusChecker.isConnected()) {
            SdkFacade.handleSdkError(SdkError.OUT_OF_ORDER)
        }
        viewModel.globalNotificationNotifier.notifications.tryEmit(GlobalNotification.CHAT_CONNECTION_ERROR)
        launchWithCallbacks(viewModel, null, DelayedStartAction(viewModel))
    }
}
