/*
 * Drives a chat screen by keeping the conversation in a shared message holder and sending the
 * user's text, button and file messages through injected use cases. Each send adds a local draft
 * with UPLOADING status, then launches the network call in fileEvents, where confirmSent swaps the
 * draft for the server's message or handleError marks it failed. retrySend resets a failed draft
 * of the user's own and resends it according to its kind. File sends copy the content URI to
 * temporary files, one to read image bounds and one to upload, and delete each copy afterwards.
 * History loading keeps a paging offset in lastTimestamp, and the file lookups map a stored
 * FileType to a MimeType.
 */
package app.chat3

import app.callbacks.ChatCallbacks
import app.ids.IdGenerator
import app.session.core.ChatDependencies
import app.session.core.ConversationMetadataUpdater
import app.session.core.ConversationRefresher
import app.session.core.ConversationSyncer
import app.session.core.WebSocketStatusHolder
import app.session.core.AvatarFileAccessor
import app.session.core.CacheFileAccessor
import app.session.core.DownloadFileAccessor
import app.session.core.ExportFileAccessor
import app.session.core.ImportFileAccessor
import app.session.core.InternetStatusHolder
import app.session.core.LatestConversationSyncer
import app.session.core.SendFileUseCase
import app.session.core.SubscriptionHolder
import app.messages.ChatMessagesHolder
import app.flow.RestartableScope
import app.flow.createSignalFlow
import app.flow.delayedFlow
import app.flow.launchWithHandlers
import app.mapping.toFileType
import app.media.Button as ButtonMessage
import app.media.Config as ContentMessage
import app.media.ContentUri
import app.media.Dimensions
import app.media.DownloadRequest
import app.media.FileMessageInfo
import app.media.DownloadState as FileSource
import app.media.FileType
import app.media.MediaContent
import app.media.MediaMessage
import app.media.MessageStatus
import app.media.MimeType
import app.media.TextMessage
import app.media.fromFileName
import app.referral.SetReferralActionHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import sdk.ErrorLogger
import app.concurrency.DispatchersProvider
import app.notification.GlobalNotificationNotifier
import java.util.UUID
import android.graphics.BitmapFactory

class ChatViewModel(
    private val chatProcessorMessagesHolder: ChatMessagesHolder,
    private val sendTextUseCase: ConversationRefresher,
    internal val subscribeToNewMessagesUseCase: SubscriptionHolder,
    private val getConversationHistoryUseCase: ChatDependencies,
    private val sendFileUseCase: SendFileUseCase,
    private val sendButtonUseCase: ConversationMetadataUpdater,
    private val createTempFileUseCase: AvatarFileAccessor,
    private val idGenerator: IdGenerator,
    private val getFileNameUseCase: DownloadFileAccessor,
    private val getFileTypeUseCase: ExportFileAccessor,
    private val getFileDimensionsUseCase: CacheFileAccessor,
    private val removeFileUseCase: ImportFileAccessor,
    internal val notifyMessageReadUseCase: LatestConversationSyncer,
    internal val notifyMessageDeliveredUseCase: ConversationSyncer,
    override val globalNotificationNotifier: GlobalNotificationNotifier,
    private val subscribeToWebSocketConnectionStatusChangesUseCase: WebSocketStatusHolder,
    private val checkInternetConnectionStatusUseCase: InternetStatusHolder,
    private val dispatchersProvider: DispatchersProvider,
    val setReferralActionHelper: SetReferralActionHelper,
) : ChatCallbacks {

    /**
     * Exposes the holder's observed message list passed through delayedFlow, so the screen reads
     * the same list the send methods edit.
     */
    val messagesFlow = chatProcessorMessagesHolder.observeMessages().delayedFlow()

    private val loadingState = MutableStateFlow(false)
    /**
     * isLoading is the same MutableStateFlow object as loadingState, so any write to loadingState
     * reaches collectors of isLoading.
     */
    override val isLoading = loadingState

    override val messagesHolder get() = chatProcessorMessagesHolder
    override val isInternetConnected get() = checkInternetConnectionStatusUseCase

    @Volatile
    private var activeJob: Job? = null
    private val pendingEvents = RestartableScope()

    val newMessageEvents = createSignalFlow()
    val sendEvents = createSignalFlow()

    /** The screen's asks for older messages (ChatBackgroundTask loads them). */
    val historyRequests = createSignalFlow()

    /**
     * tryEmit does not suspend, and its Boolean result, telling whether the signal was taken, is
     * returned to the caller.
     */
    fun loadMore() = historyRequests.tryEmit(Unit)

    /**
     * Every send and upload coroutine in this class is launched in this scope.
     */
    override val fileEvents = RestartableScope()

    /**
     * Volatile because loadHistory writes it from a coroutine while other threads may read it.
     */
    @Volatile
    internal var lastTimestamp: Long? = null

    /**
     * Returns the fetched page and moves the offset forward; for example, with lastTimestamp 500,
     * a result offset of 400 stores 400, but a result offset of 500 stores null.
     */
    internal suspend fun loadHistory(userId: Long): List<ContentMessage> {
        val result = getConversationHistoryUseCase.conversationHistory(userId)
        // An offset equal to the previous one is not kept
        lastTimestamp = if (result.nextOffset != lastTimestamp) {
            result.nextOffset
        } else {
            null
        }

        return result.messages
    }

    /**
     * The draft [draftId] was sent as [sent] (the server's message): it takes the draft's place, or
     * the draft goes when the subscription already brought it.
     */
    private suspend fun confirmSent(draftId: String, sent: Any?) {
        // A result that is not a ContentMessage, null included, leaves the draft in the list
        // unchanged.
        if (sent !is ContentMessage) return
        // The returned list replaces the holder's list. If the subscription already delivered the
        // server message, the draft is dropped so the message does not show twice. Otherwise the
        // draft is replaced in place and keeps its position, so [d1, x] with sent id s9 becomes
        // [s9, x].
        chatProcessorMessagesHolder.transaction { list ->
            if (list.any { it.messageId == sent.messageId }) list.filterNot { it.messageId == draftId }
            else list.map { if (it.messageId == draftId) sent else it }
        }
    }

    /**
     * Every caller passes the draft's message id as msg, so the failure is logged and that draft
     * is marked failed.
     */
    private suspend fun handleError(msg: String, e: Throwable) {
        ErrorLogger.logException(e)
        chatProcessorMessagesHolder.markAsFailed(msg)
    }

    /**
     * Returns null when no file message has this id; the when is an expression over FileType, so
     * adding a FileType needs a new branch here and in getMediaMessage.
     */
    suspend fun getFileMessage(messageId: String): FileMessageInfo? {
        val message = chatProcessorMessagesHolder.findFileMessage(messageId)
            ?: return null

        return FileMessageInfo(
            message.fileId,
            message.fileType,
            message.url,
            message.caption,
            when (message.fileType) {
                FileType.IMAGE_JPEG -> MimeType.IMAGE_JPEG
                FileType.IMAGE_PNG -> MimeType.IMAGE_PNG
                FileType.VIDEO_MP4 -> MimeType.VIDEO_MP4
                FileType.IMAGE_GIF -> MimeType.IMAGE_GIF
                FileType.APPLICATION_PDF -> MimeType.APPLICATION_PDF
                FileType.AUDIO_MPEG -> MimeType.AUDIO_MPEG
                FileType.AUDIO_AAC -> MimeType.AUDIO_AAC
                FileType.UNKNOWN -> MimeType.APPLICATION_UNKNOWN
            },
            message.contentUri,
            message.downloadState
        )
    }


    /**
     * An unknown id returns silently, while a message that is not the user's own or is not in
     * ERROR status makes error() throw IllegalStateException.
     */
    suspend fun retrySend(id: String) {
        val message: ContentMessage = chatProcessorMessagesHolder.findMessage(id)
            ?: return

        if (message.author != MediaContent) {
            error("Retry can be performed only on not sent, user items")
        }

        if (message.messageStatus !== MessageStatus.ERROR) {
            error("Retry can be performed only on not sent, user items")
        }

        // The draft is reset before any resend is launched, and under its existing id, so
        // confirmSent and handleError still find it.
        chatProcessorMessagesHolder.resetMessage(message.messageId)

        when (message) {
            is TextMessage -> {
                // The text and id are copied into locals so the launched lambda captures plain
                // values instead of the message.
                val messageToRetry = message.text
                val messageId = message.messageId
                fileEvents.launchWithHandlers(onError = { handleError(messageId, it as Throwable) }) {
                    confirmSent(messageId, sendTextUseCase.refreshConversation(messageToRetry))
                }
            }

            is ButtonMessage -> {
                val buttonId = message.buttonId
                val messageId = message.messageId
                fileEvents.launchWithHandlers(onError = { handleError(messageId, it as Throwable) }) {
                    confirmSent(messageId, sendButtonUseCase.updateConversationMetadata(
                        buttonId,
                    ))
                }
            }

            is MediaMessage -> {
                // A media message without a contentUri is reset but never resent.
                message.contentUri?.let { contentUri ->
                    uploadFile(contentUri, message.messageId)
                }
            }

            else -> {}
        }

    }

    suspend fun sendText(text: String) {
        // One random UUID serves as both ids of the draft, and confirmSent later finds the draft
        // by it.
        val messageId = UUID.randomUUID().toString()

        val textMessageLocal = TextMessage(
            messageId,
            messageId,
            MediaContent,
            System.currentTimeMillis(),
            MessageStatus.UPLOADING,
            false,
            text,
        )

        // The draft is added before the send is launched, so it is already in the list when
        // confirmSent or handleError looks it up.
        chatProcessorMessagesHolder.addMessage(textMessageLocal)

        fileEvents.launchWithHandlers(onError = { handleError(messageId, it as Throwable) }) {
            confirmSent(messageId, sendTextUseCase.refreshConversation(text))
        }
    }

    suspend fun sendButton(buttonId: String, caption: String) {
        val messageId = UUID.randomUUID().toString()

        val buttonMessage = ButtonMessage(
            messageId,
            messageId,
            MediaContent,
            System.currentTimeMillis(),
            MessageStatus.UPLOADING,
            false,
            caption,
            buttonId,
        )

        chatProcessorMessagesHolder.addMessage(buttonMessage)

        fileEvents.launchWithHandlers(onError = { handleError(messageId, it as Throwable) }) {
            confirmSent(messageId, sendButtonUseCase.updateConversationMetadata(
                buttonId,
            ))
        }
    }

    suspend fun sendFile(contentUri: ContentUri) {
        val messageId = UUID.randomUUID().toString()
        // A second, separate random id that is passed to MediaMessage after the file name.
        val uuid = UUID.randomUUID().toString()
        // A null file info gives an empty file name.
        val filePart = getFileNameUseCase.fileHelper.queryFileInfo(contentUri)
        val fileName = filePart?.fileName
            ?: ""

        // 1. Create a temporary copy of the file from the URI
        val file = getFileDimensionsUseCase.fileHelper.copyUriToTempFile(contentUri)
        // Dimensions come from a temporary copy of the file: inJustDecodeBounds makes
        // BitmapFactory read only the image bounds into options without decoding pixels. Non-image
        // types and any exception give null. The finally block deletes the copy on every path.
        val dimensions = try {
            // 2. Get the MIME type of the copied file
            val mimeType = MimeType.fromFileName(file.name)
            // Only image types carry dimensions
            if (mimeType == MimeType.IMAGE_JPEG || mimeType == MimeType.IMAGE_PNG || mimeType == MimeType.IMAGE_GIF) {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(file.absolutePath, options)
                val width = options.outWidth
                val height = options.outHeight

                Dimensions(width, height)
            } else {
                ErrorLogger.logError("Dimensions are available only for image files")
                null
            }
        } catch (e: Exception) {
            // Return null if any exception occurs during file access
            ErrorLogger.logException(e)
            null
        } finally {
            // Clean up the temporary file
            getFileDimensionsUseCase.fileHelper.deleteFile(file)
        }

        // The file type follows the display name's extension through MimeType, and a missing name
        // gives FileType.UNKNOWN.
        val fileTypeInfo = getFileTypeUseCase.fileHelper.queryFileInfo(contentUri)
        val fileType = fileTypeInfo?.fileName?.let { fileName ->
            val mimeType = MimeType.fromFileName(fileName)
            mimeType.toFileType()
        } ?: FileType.UNKNOWN

        // The draft keeps the contentUri, which retrySend later uses to upload the file again.
        val mediaMessage = MediaMessage(
            messageId,
            messageId,
            MediaContent,
            System.currentTimeMillis(),
            MessageStatus.UPLOADING,
            false,
            fileName,
            uuid,
            null,
            dimensions,
            fileType,
            contentUri,
            FileSource.NONE,
        )

        // The draft is added before the upload starts, for the same lookup reason as in sendText.
        chatProcessorMessagesHolder.addMessage(mediaMessage)

        uploadFile(contentUri, messageId)
    }

    /**
     * The temporary copy and the name lookup run on the caller's thread before launching. The
     * coroutine then sends the file under the draft's id, with an empty name if none was found.
     */
    fun uploadFile(contentUri: ContentUri, messageId: String) {
        val localFile = createTempFileUseCase.fileHelper.copyUriToTempFile(contentUri)
        val filePart = getFileNameUseCase.fileHelper.queryFileInfo(contentUri)
        val fileName = filePart?.fileName
            ?: ""

        fileEvents.launchWithHandlers(onError = { handleError(messageId, it as Throwable) }) {
            // The finally block deletes the copy before a failure leaves this block, so
            // handleError runs only after cleanup.
            try {
                confirmSent(messageId, sendFileUseCase.sendFile(
                    fileName,
                    localFile,
                    messageId,
                ))
            } finally {
                // Runs whether sendFile returns normally or fails.
                removeFileUseCase.fileHelper.deleteFile(localFile)
            }
        }
    }

    /**
     * Returns null when no file message has this id or it has no url yet; the url serves as the
     * remote id of the download request.
     */
    suspend fun getMediaMessage(messageId: String): DownloadRequest? {
        val message = chatProcessorMessagesHolder.findFileMessage(messageId)
            ?: return null

        val remoteId = message.url
            ?: return null

        return DownloadRequest(
            message.fileId,
            remoteId,
            when (message.fileType) {
                FileType.IMAGE_JPEG -> MimeType.IMAGE_JPEG
                FileType.IMAGE_PNG -> MimeType.IMAGE_PNG
                FileType.VIDEO_MP4 -> MimeType.VIDEO_MP4
                FileType.IMAGE_GIF -> MimeType.IMAGE_GIF
                FileType.APPLICATION_PDF -> MimeType.APPLICATION_PDF
                FileType.AUDIO_MPEG -> MimeType.AUDIO_MPEG
                FileType.AUDIO_AAC -> MimeType.AUDIO_AAC
                FileType.UNKNOWN -> MimeType.APPLICATION_UNKNOWN
            },
            message.caption,
        )
    }
}
