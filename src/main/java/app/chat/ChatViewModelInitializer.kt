package app.chat

import androidx.lifecycle.viewmodel.CreationExtras
import links.UrlClickNotifier
import sdk.SdkFacade

/**
 * Builds the chat screen's view model from the SDK's dependency container (the one place that
 * reads the container for it), and starts its collectors and the chat once, for the view model's life.
 */
object ChatViewModelInitializer : (CreationExtras) -> ChatViewModel {
    override fun invoke(extras: CreationExtras): ChatViewModel = with(SdkFacade.dependencies) {
        ChatViewModel(
            chatProcessor,
            chatItemsMapper,
            downloadFileUseCase,
            checkDownloadDirectoryPermissionsUseCase,
            checkIfFileExistsUseCase,
            isAttachmentFileSizeCorrectUseCase,
            updateMessagePreviewUseCase,
            globalNotificationNotifier,
            getWidgetConfigUseCase,
            notifyInitializationErrorOccurredUseCase,
            checkInternetConnectionStatusUseCase,
            startActiveUserStatusIntervalUseCase,
            stopActiveUserStatusIntervalUseCase,
            dispatchersProvider,
            UrlClickNotifier.Factory.create(),
        ).apply { startObservers() }
    }
}
