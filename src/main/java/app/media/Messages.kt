package app.media

/** The server's id of a message. */
typealias MessageId = String

/** The id a message is shown under while it is being sent; null for messages that came from the server. */
typealias DraftId = String

/** Where a message stands on its way to the other side. */
enum class MessageStatus { UPLOADING, ERROR, DELIVERED, READ }

/** The kind of file a file message carries; the order is the one the item mapper branches on. */
enum class FileType { IMAGE_JPEG, IMAGE_PNG, IMAGE_GIF, VIDEO_MP4, APPLICATION_PDF, AUDIO_MPEG, AUDIO_AAC, UNKNOWN }

/** How far the file of a file message has been fetched to the device. */
enum class DownloadState { TO_DOWNLOAD, DOWNLOADING, DOWNLOAD_COMPLETED, NONE }

/** Whether an announcement stays in the conversation or is shown only until the next message. */
enum class MessagePersistence { PERSISTENT, TEMPORARY }

/** The image ratio of a carousel's cards. */
enum class AlbumLayout { HORIZONTAL, VERTICAL, SQUARE, UNKNOWN }

/** A consultant (or bot) writing in the conversation, as shown above their messages. */
data class TextContent(
    val firstName: String,
    val lastName: String?,
    val avatar: String?,
    val userId: String?,
) : Author()

/** One card of a carousel message. */
data class CarouselElement(
    val id: String,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val buttons: List<ActionButton>,
    val owner: Author,
)

/** A plain text message. */
data class TextMessage(
    override val messageId: MessageId,
    override val draftId: DraftId?,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val text: String,
) : Config()

/** A text with quick reply buttons. */
data class MentionedMessage(
    override val messageId: MessageId,
    override val draftId: DraftId?,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val text: String,
    val buttons: List<QuickButton>,
) : Config()

/** An image with action buttons. */
data class PollMessage(
    override val messageId: MessageId,
    override val draftId: DraftId?,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val url: String,
    val dimensions: Dimensions?,
    val buttons: List<ActionButton>,
) : Config()

/** A video with action buttons. */
data class VoiceMessage(
    override val messageId: MessageId,
    override val draftId: DraftId?,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val url: String,
    val buttons: List<ActionButton>,
) : Config()

/** A text with persistent action buttons. */
data class FileMessage(
    override val messageId: MessageId,
    override val draftId: DraftId?,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val text: String,
    val buttons: List<ActionButton>,
) : Config()

/** A text with one link button. */
data class VideoMessage(
    override val messageId: MessageId,
    override val draftId: DraftId?,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val text: String,
    val button: Url,
) : Config()

/** A file (image, video, document or audio) sent by either side. */
data class MediaMessage(
    override val messageId: MessageId,
    override val draftId: DraftId?,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val caption: String?,
    val fileId: String,
    val url: String?,
    val dimensions: Dimensions?,
    val fileType: FileType,
    val contentUri: ContentUri?,
    val downloadState: DownloadState,
) : Config()

/** The other side is typing. */
data class DeletedMessage(
    override val messageId: MessageId,
    override val draftId: DraftId? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean = false,
) : Config()

/** An announcement of the chat itself. */
data class UnsupportedMessage(
    override val messageId: MessageId,
    override val draftId: DraftId?,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val text: String,
    val persistence: MessagePersistence,
) : Config()
