package profileaddress

import app.chat.items.ChatItem
import app.chat.items.MessageItem
import app.media.ActionButton
import app.media.ContentUri
import app.model.Timestamp
import app.ratio.TailVisibility
import model.MentionItem

/** A message's place in its group of messages by one author. */
enum class GroupPosition { FIRST, MIDDLE, LAST, ONLY_ONE }

/** A carousel card's place: across the carousel and down the group. */
enum class ItemPosition {
    HORIZONTAL_FIRST_VERTICAL_ONLY_ONE,
    HORIZONTAL_MIDDLE_VERTICAL_ONLY_ONE,
    HORIZONTAL_LAST_VERTICAL_ONLY_ONE,
    HORIZONTAL_ONLY_ONE_VERTICAL_ONLY_ONE,
    HORIZONTAL_FIRST_VERTICAL_FIRST,
    HORIZONTAL_MIDDLE_VERTICAL_FIRST,
    HORIZONTAL_LAST_VERTICAL_FIRST,
    HORIZONTAL_ONLY_ONE_VERTICAL_FIRST,
    MIDDLE,
    LAST,
}

/** The delivery mark shown under the user's message. */
enum class MessageStatus { UPLOADING, ERROR, DELIVERED, READ }

/** What a file row shows. */
enum class MediaType { IMAGE, GIF, VIDEO, PDF, AUDIO, UNKNOWN }

/** How far a file row's file has been fetched. */
enum class DownloadState { TO_DOWNLOAD, DOWNLOADING, DOWNLOAD_COMPLETED, NONE }

/** What a section header shows above a group. */
sealed class SectionHeader

/** The consultant's name and picture. */
data class HeaderText(val name: String?, val avatarUrl: String?) : SectionHeader()

/** Nothing but the optional day divider. */
object NoSectionHeader : SectionHeader()

/** The header above a group of messages. */
data class SectionHeaderItem(
    override val key: String,
    val timestampMillis: Long,
    val header: SectionHeader,
    val showDivider: Boolean,
) : ChatItem()

/** A plain text. */
data class TextItem(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Timestamp,
    override val status: MessageStatus?,
    override val groupPosition: GroupPosition,
    override val showDetails: Boolean,
    val text: String,
) : MessageItem()

/** A text with quick reply buttons. */
data class TextMessageItem(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Timestamp,
    override val status: MessageStatus?,
    override val groupPosition: GroupPosition,
    override val showDetails: Boolean,
    val text: String,
    val buttons: List<MentionItem>,
    val showButtons: Boolean,
) : MessageItem()

/** The user's pressed reply button. */
data class ContactItem(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Timestamp,
    override val status: MessageStatus?,
    override val groupPosition: GroupPosition,
    override val showDetails: Boolean,
    val caption: String,
    val buttonId: String,
) : MessageItem()

/** The media of a [ListItem]. */
sealed class ListPayload

/** An image's address. */
data class TextPayload(val url: String) : ListPayload()

/** A video's address. */
data class CaptionPayload(val url: String) : ListPayload()

/** An image or a video with action buttons. */
data class ListItem(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Timestamp,
    override val status: MessageStatus?,
    override val groupPosition: GroupPosition,
    override val showDetails: Boolean,
    val buttons: List<ActionButton>,
    val payload: ListPayload,
    val ratio: TailVisibility,
) : MessageItem()

/** A text with action buttons. */
data class FileItem(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Timestamp,
    override val status: MessageStatus?,
    override val groupPosition: GroupPosition,
    override val showDetails: Boolean,
    val text: String,
    val buttons: List<ActionButton>,
) : MessageItem()

/** A carousel of cards. */
data class PollItem(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Timestamp,
    override val status: MessageStatus?,
    override val groupPosition: GroupPosition,
    override val showDetails: Boolean,
    val cards: List<PollOptionItem>,
) : MessageItem() {
    /** The buttons of all its cards, in order: the row of actions the screen shows. */
    val options: List<ActionButton> get() = cards.flatMap { it.buttons }

    /** The author's state the actions are shown with. */
    val timestamp: Timestamp get() = author
}

/** One card of a carousel. */
data class PollOptionItem(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val buttons: List<ActionButton>,
    val ratio: TailVisibility,
    val position: ItemPosition,
    val author: Timestamp,
)

/** An image file. */
data class AudioItem(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Timestamp,
    override val status: MessageStatus?,
    override val groupPosition: GroupPosition,
    override val showDetails: Boolean,
    val url: String?,
    val caption: String?,
    val fileId: String,
    val contentUri: ContentUri?,
    val ratio: TailVisibility,
) : MessageItem()

/** A video file. */
data class GifItem(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Timestamp,
    override val status: MessageStatus?,
    override val groupPosition: GroupPosition,
    override val showDetails: Boolean,
    val url: String?,
    val caption: String?,
    val fileId: String,
    val contentUri: ContentUri?,
) : MessageItem() {
    /** What its play button plays: the video's address. */
    val media: ListPayload get() = CaptionPayload(url.orEmpty())
}

/** Any other file, shown with its download state. */
data class MediaItem(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Timestamp,
    override val status: MessageStatus?,
    override val groupPosition: GroupPosition,
    override val showDetails: Boolean,
    val url: String?,
    val caption: String?,
    val fileId: String,
    val contentUri: ContentUri?,
    val mediaType: MediaType,
    val downloadState: DownloadState,
) : MessageItem()

/** The other side is typing. */
data class DeletedMessageItem(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Timestamp,
    override val status: MessageStatus?,
    override val groupPosition: GroupPosition,
    override val showDetails: Boolean,
) : MessageItem()

/** An announcement of the chat. */
data class UnsupportedMessageItem(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Timestamp,
    override val status: MessageStatus?,
    override val groupPosition: GroupPosition,
    override val showDetails: Boolean,
    val text: String,
) : MessageItem()
