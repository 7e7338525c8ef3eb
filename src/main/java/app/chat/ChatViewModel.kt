/*
 * Holds the chat screen's state and connects the UI to the chat processor. The fragment reads the
 * state flows and event channels, and calls in to send text or files, retry messages, download
 * attachments and start or stop the active-user status. Most work is handed to small callable
 * objects that receive this view model and run through launchWithCallbacks or
 * collectWithCallbacks, usually with a failure handler paired with the block. Several dependencies
 * are declared as interfaces but cast to ChatProcessor, ReferralSender or
 * UserStatusIntervalManager, so the injected instances must be of those classes or the casts
 * throw.
 */
package app.chat

import app.callbacks.ChatCallbacks
import app.chat.mapper.ItemMapper
import app.chat.items.ChatItem
import app.chat.items.MessageItem
import app.media.ContentUri
import app.flow.FlowHelpers
import sdk.ErrorLogger
import app.processor.ChatProcessor
import app.referral.ReferralSender
import app.session.core.ContentSizeChecker
import app.session.core.ContentTypeChecker
import app.session.core.ConversationDetailsFetcher
import app.session.core.InitializationErrorNotifier
import app.session.core.InternetStatusHolder
import app.session.core.PermissionsHolder
import app.session.core.ResourceHolder
import app.session.core.UserStatusIntervalHolder
import app.session.core.UserStatusIntervalReader
import app.session.core.WidgetConfigHolder
import app.userstatus.StartUserStatusHandler
import app.userstatus.StartUserStatusJob
import app.userstatus.StopUserStatusHandler
import app.userstatus.StopUserStatusJob
import app.userstatus.UserStatusIntervalManager
import ui.binding.BaseViewModel
import ui.binding.collectWithCallbacks
import ui.binding.launchWithCallbacks
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.concurrency.DispatchersProvider
import app.notification.GlobalNotificationNotifier
import links.UrlClickNotifier

/**
 * The companion viewModelFactory creates instances through ChatViewModelInitializer.
 */
class ChatViewModel(
    val chatProcessor: ChatCallbacks,
    val chatItemsMapper: ItemMapper,
    val downloadFileUseCase: ResourceHolder,
    val checkDownloadDirectoryPermissionsUseCase: PermissionsHolder,
    val checkIfFileExistsUseCase: ContentTypeChecker,
    val isAttachmentFileSizeCorrectUseCase: ContentSizeChecker,
    val updateMessagePreviewUseCase: ConversationDetailsFetcher,
    val globalNotificationNotifier: GlobalNotificationNotifier,
    val getWidgetConfigUseCase: WidgetConfigHolder,
    val notifyInitializationErrorOccurredUseCase: InitializationErrorNotifier,
    val checkInternetConnectionStatusUseCase: InternetStatusHolder,
    val startActiveUserStatusIntervalUseCase: UserStatusIntervalHolder,
    val stopActiveUserStatusIntervalUseCase: UserStatusIntervalReader,
    val dispatchersProvider: DispatchersProvider,
    val urlClickNotifier: UrlClickNotifier,
) : BaseViewModel() {
    var navigationHandler: NavigationEvent? = null

    /**
     * Volatile, so a write on one thread is seen at once by reads on another.
     */
    @Volatile
    var collectionJob: Job? = null
    var isActive = true

    /**
     * All state starts empty, offline, not loading and without error until the collectors started
     * in startObservers update it.
     */
    val chatMessagesState = MutableStateFlow(emptyList<ChatItem>())
    val isLoadingState = MutableStateFlow(false)
    val hasErrorState = MutableStateFlow(false)
    val isOnlineState = MutableStateFlow(false)
    /**
     * Starts Idle, and DelayedResetState sets it back to Idle 3000 ms after that block runs.
     */
    val downloadState = MutableStateFlow<ChatState>(ChatState.Idle)

    val chatEvents = FlowHelpers.createChannel<Unit>()
    /**
     * Carries NavigationEvent values such as PhoneApp, VideoApp and the AttachmentPicker that
     * SupportedMimeTypesProvider sends with trySend.
     */
    val downloadEvents = FlowHelpers.createChannel<NavigationEvent>()
    val navigationEvents = FlowHelpers.createChannel<Unit>()
    val errorEvents = FlowHelpers.createChannel<Unit>()
    val previewEvents = FlowHelpers.createChannel<Unit>()
    val toastEvents = FlowHelpers.createChannel<Unit>()
    val eventBus = FlowHelpers.createSignalFlow<String>()

    companion object {
        // Android factory whose only initializer builds ChatViewModel through
        // ChatViewModelInitializer; pass it to ViewModelProvider to obtain the instance.
        val viewModelFactory: ViewModelProvider.Factory =
            InitializerViewModelFactoryBuilder().apply { addInitializer(ChatViewModel::class, ChatViewModelInitializer) }.build()
    }

    /**
     * Resets the processor's file events and the referral sender before the base clean-up runs.
     * The sender ends with isSent false, its job cancelled and its referral code cleared.
     */
    override fun onCleared() {
        val processor = chatProcessor as ChatProcessor
        with(processor.fileEvents) {
            reset()
        }
        with(processor.setReferralActionHelper as ReferralSender) {
            isSent = false
            job?.cancel()
            clearReferralCode(true)
        }
        super.onCleared()
    }

    /**
     * Looks up the download data of [chatId] and starts the download;
     * logs an error when no data is found or nothing was launched.
     */
    suspend fun downloadFile(chatId: String) {
        val downloadRequest = (chatProcessor as ChatProcessor).getMediaMessage(chatId)
        if (downloadRequest == null ||
            launchWithCallbacks(
                ToDownloadStateUpdater(this, chatId),
                FileDownloadTask(this, chatId, downloadRequest),
            ) == null
        ) {
            ErrorLogger.logError("Cannot get file download data - aborting file download")
        }
    }

    /** Sends the file the user picked. */
    suspend fun sendFile(contentUri: ContentUri) = (chatProcessor as ChatProcessor).sendFile(contentUri)

    /** A tap on a message that was not sent sends it again. */
    suspend fun selectItem(item: ChatItem) {
        // Only a MessageItem carries a messageId to retry, so every other ChatItem is ignored; the
        // type check is the only filter here.
        if (item is MessageItem) (chatProcessor as ChatProcessor).retrySend(item.messageId)
    }

    /**
     * Registers this view model's flow collectors and launches its startup job.
     */
    fun startObservers() {
        // Each call pairs a source object with the collector that handles its values, and each of
        // them receives this view model.
        collectWithCallbacks(ChatMessagesGetter(this), ChatMessagesCollector(this))
        collectWithCallbacks(ConnectionStateGetter(this), GlobalNotificationCollector(this))
        collectWithCallbacks(StateFlowGetter(this), StateFlowCollector(this))
        collectWithCallbacks(DebounceProvider(this), DebounceCollector(this))
        collectWithCallbacks(ViewModelStateGetter(this), ViewModelStateCollector(this))
        // Unlike the lines above, the connection observer is launched as a single job, with
        // ConnectionErrorHandler handling its failure.
        launchWithCallbacks(ConnectionErrorHandler(this), ConnectionStateObserver(this, false))
    }

    /**
     * Resets the manager's activeJob, then launches StopUserStatusJob in the manager's own scope
     * rather than in activeJob, with StopUserStatusHandler run on completion.
     */
    fun stopActiveUserStatus() {
        with(stopActiveUserStatusIntervalUseCase.userStatusIntervalManager as UserStatusIntervalManager) {
            activeJob.reset()
            FlowHelpers.launchWithHandlers(
                scope,
                onCompletion = StopUserStatusHandler(),
                block = StopUserStatusJob(this),
            )
        }
    }

    /**
     * Resets activeJob first, then collects StartUserStatusJob through that same activeJob with
     * StartUserStatusHandler. The manager comes from a different holder than in
     * stopActiveUserStatus, but both are cast to UserStatusIntervalManager.
     */
    fun startActiveUserStatus() {
        with(startActiveUserStatusIntervalUseCase.userStatusIntervalManager as UserStatusIntervalManager) {
            activeJob.reset()
            FlowHelpers.collectFlow(
                activeJob,
                StartUserStatusHandler(),
                collector = StartUserStatusJob(this),
            )
        }
    }
}
