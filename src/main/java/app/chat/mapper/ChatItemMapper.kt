/*
 * Turns grouped chat messages into one flat list of UI items. In that list each group starts with
 * a section header, followed by one item per message. `mapToItems` first finds the latest group on
 * each author side, which decides where tails and delivery marks appear. It then walks every
 * group, works out each message's place in its group, and converts each message type to its
 * matching item. `createHeaderItem` builds the header for a group's first message. It reads the
 * consultant name mode and the avatar setting from the injected `LayoutConfigProvider` on each
 * call.
 */
package app.chat.mapper

import app.chat.itemKey
import app.chat.toUiState
import app.flow.isSameDay
import app.media.Button
import app.media.CallButtonTemplate
import app.media.AlbumLayout
import app.media.CarouselTemplate
import app.media.Config
import app.media.ConsultantNameMode
import app.media.DeletedMessage
import app.media.DownloadState
import app.media.FileMessage
import app.media.MediaContent
import app.media.MediaMessage
import app.media.MentionedMessage
import app.media.MessageStatus
import app.media.PollMessage
import app.media.TextContent
import app.media.TextMessage
import app.media.UnsupportedMessage
import app.media.VideoMessage
import app.media.VoiceMessage
import app.session.core.LayoutConfigProvider
import profileaddress.AudioItem
import profileaddress.CaptionPayload
import profileaddress.ContactItem
import profileaddress.DeletedMessageItem
import profileaddress.FileItem
import profileaddress.GifItem
import profileaddress.GroupPosition
import profileaddress.HeaderText
import app.chat.items.ChatItem
import profileaddress.ItemPosition
import profileaddress.ListItem
import profileaddress.MediaItem
import model.MentionItem
import profileaddress.NoSectionHeader
import profileaddress.PollItem
import profileaddress.PollOptionItem
import profileaddress.SectionHeaderItem
import app.ratio.TailHidden
import app.ratio.TailRange
import app.ratio.TailVisible
import profileaddress.TextItem
import profileaddress.TextMessageItem
import profileaddress.TextPayload
import profileaddress.UnsupportedMessageItem

/**
 * Holds no state of its own besides the layout provider, so repeated calls with the same messages
 * and layout give equal lists. The only exception is the first group's divider, which depends on
 * the current time.
 */
class ChatItemMapper(private val getLayoutConfigurationUseCase: LayoutConfigProvider) : ItemMapper {

  fun createHeaderItem(
    message: Config,
    showConsultant: Boolean,
    showDivider: Boolean
  ): SectionHeaderItem =
    SectionHeaderItem(
        message.itemKey.plus("section-header"),
        message.timestampMillis,
        when (val author = message.author) {
          is TextContent -> {
            // The layout is fetched each time a `TextContent` header is built, so a changed layout
            // shows up on the next mapping without recreating the mapper.
            val layout = getLayoutConfigurationUseCase.getLayout()
            val firstName = author.firstName
            val lastName = author.lastName
            // Blank results become null. With `FULL_NAME`, a first name and a null last name give
            // "first " trimmed to the first name alone. Two null names give a single space, which
            // trims to blank and then to null.
            val consultantName = when (layout.consultantNameMode) {
              ConsultantNameMode.HIDDEN -> null
              ConsultantNameMode.FIRST_NAME -> firstName.orEmpty().trim().takeUnless { it.isBlank() }
              ConsultantNameMode.FULL_NAME -> "${firstName.orEmpty()} ${lastName.orEmpty()}".trim().takeUnless { it.isBlank() }
            }
            // The avatar is passed on only when the layout enables it; a null avatar from the
            // author stays null either way.
            val avatarUrl = when (layout.showConsultantAvatar) {
              true -> author.avatar
              false -> null
            }
            when {
              // Even when a new consultant starts talking, the header stays empty if both the name
              // and the avatar have been suppressed.
              showConsultant && (consultantName != null || avatarUrl != null) -> HeaderText(consultantName, avatarUrl)
              else -> NoSectionHeader
            }
          }

          is MediaContent -> NoSectionHeader
        },
        showDivider
    )

  /**
   * Every inner list must be non-empty, because `last()` below throws `NoSuchElementException` on
   * an empty group. An empty outer list yields an empty result. Each group is classified by the
   * author of its first message.
   */
  override fun mapToItems(messages: List<List<Config>>): List<ChatItem> {
    val latestTextGroupIndex = messages.indexOfLast { it.firstOrNull()?.author is TextContent }
    val latestMediaGroupIndex = messages.indexOfLast { it.firstOrNull()?.author is MediaContent }
    // Groups that start with a `DeletedMessage` are skipped here. As a result, a deleted text
    // group after the latest media group does not take the media tail away.
    val latestDefaultTextGroupIndex = messages.indexOfLast { it.firstOrNull()?.author is TextContent && it.firstOrNull() !is DeletedMessage }
    return messages
      .mapIndexed { index, group ->
        // Tails and delivery marks belong to the latest group of each side only
        val showTextTail = index == latestTextGroupIndex && index > latestMediaGroupIndex
        // Example with groups [text, media, deleted text]: latestText is 2, latestMedia is 1,
        // latestDefaultText is 0. Group 2 gets the text tail because 2 > 1. Group 1 gets the media
        // status because 1 > 0.
        val showMediaTail = index == latestMediaGroupIndex && index > latestDefaultTextGroupIndex
        // For the first group there is no previous group, so this is null.
        val previousGroupLast = messages.getOrNull(index - 1)?.last()
        val group1Last = group.last()
        // The consultant is shown when the previous group's last author differs from this group's
        // last author. The first group always shows it.
        val showConsultant = previousGroupLast?.author?.run { this != group1Last.author } ?: true
        // A divider marks a change of calendar day from the previous group's last message. For the
        // first group it compares against the current time instead, so a first group dated today
        // gets no divider.
        val showDivider = if (previousGroupLast != null) {
          !isSameDay(previousGroupLast.timestampMillis, group1Last.timestampMillis)
        } else {
          !isSameDay(System.currentTimeMillis(), group1Last.timestampMillis)
        }
        // Example for a group of three: FIRST, MIDDLE, LAST. A single message is ONLY_ONE.
        group.mapIndexed { count, message ->
          val groupPosition: GroupPosition = when {
            group.size == 1 -> GroupPosition.ONLY_ONE
            count == 0 -> GroupPosition.FIRST
            count == group.lastIndex -> GroupPosition.LAST
            else -> GroupPosition.MIDDLE
          }
          // Both the tail and the delivery mark are limited to the group's last message, even
          // inside the chosen group.
          val showTail = showTextTail && count == group.lastIndex
          val showStatus = showMediaTail && count == group.lastIndex
          // Only `MediaContent` authors get a status. UPLOADING and ERROR are shown on any
          // message, while DELIVERED and READ are shown only where `showStatus` holds. Every other
          // status maps to null.
          val messageStatus = when (message.author) {
            MediaContent -> when {
              message.messageStatus == MessageStatus.UPLOADING -> profileaddress.MessageStatus.UPLOADING
              message.messageStatus == MessageStatus.ERROR -> profileaddress.MessageStatus.ERROR
              showStatus && message.messageStatus == MessageStatus.DELIVERED -> profileaddress.MessageStatus.DELIVERED
              showStatus && message.messageStatus == MessageStatus.READ -> profileaddress.MessageStatus.READ
              else -> null
            }

            else -> null
          }
          // Each branch uses `draftId` as the item's first argument when present and falls back to
          // `messageId`. The second argument always carries `messageId`.
          val item = when (message) {
            is TextMessage -> TextItem(
                message.draftId ?: message.messageId,
                message.messageId,
                message.timestampMillis,
                message.author.toUiState,
                messageStatus,
                groupPosition,
                message.showDetails,
                message.text
            )

            is MentionedMessage -> TextMessageItem(
                message.draftId ?: message.messageId,
                message.messageId,
                message.timestampMillis,
                message.author.toUiState,
                messageStatus,
                groupPosition,
                message.showDetails,
                message.text,
                message.buttons.map {
                  // Each button becomes a mention entry that keeps only its id and caption.
                  MentionItem(it.id, it.caption)
                },
                showTail
            )

            is Button -> ContactItem(
                message.draftId ?: message.messageId,
                message.messageId,
                message.timestampMillis,
                message.author.toUiState,
                messageStatus,
                groupPosition,
                message.showDetails,
                message.caption,
                message.buttonId
            )

            is PollMessage -> ListItem(
                message.draftId ?: message.messageId,
                message.messageId,
                message.timestampMillis,
                message.author.toUiState,
                messageStatus,
                groupPosition,
                message.showDetails,
                message.buttons,
                TextPayload(message.url),
                when {
                  // The safe call yields null when `dimensions` is null, so the `== true` check
                  // gives `TailHidden`. A tail is shown only for square dimensions.
                  message.dimensions?.run { width == height } == true -> TailVisible
                  else -> TailHidden
                }
            )

            is VoiceMessage -> ListItem(
                message.draftId ?: message.messageId,
                message.messageId,
                message.timestampMillis,
                message.author.toUiState,
                messageStatus,
                groupPosition,
                message.showDetails,
                message.buttons,
                CaptionPayload(message.url),
                TailHidden
            )

            is FileMessage -> FileItem(
                message.draftId ?: message.messageId,
                message.messageId,
                message.timestampMillis,
                message.author.toUiState,
                messageStatus,
                groupPosition,
                message.showDetails,
                message.text,
                message.buttons
            )

            is CallButtonTemplate -> FileItem(
                message.draftId ?: message.messageId,
                message.messageId,
                message.timestampMillis,
                message.author.toUiState,
                messageStatus,
                groupPosition,
                message.showDetails,
                message.message,
                listOf(message.callActionButton)
            )

            is VideoMessage -> FileItem(
                message.draftId ?: message.messageId,
                message.messageId,
                message.timestampMillis,
                message.author.toUiState,
                messageStatus,
                groupPosition,
                message.showDetails,
                message.text,
                listOf(message.button)
            )

            is CarouselTemplate -> {
              // Each carousel element receives a position that combines the message's place in the
              // group with the element's place in the carousel.
              PollItem(
                  message.draftId ?: message.messageId,
                  message.messageId,
                  message.timestampMillis,
                  message.author.toUiState,
                  messageStatus,
                  groupPosition,
                  message.showDetails,
                  message.elements.mapIndexed { count, item ->
                    val position = if (message.elements.size == 1) {
                      // A lone element keeps the group position on the horizontal axis and is the
                      // only one vertically.
                      when (groupPosition) {
                        GroupPosition.FIRST -> ItemPosition.HORIZONTAL_FIRST_VERTICAL_ONLY_ONE
                        GroupPosition.MIDDLE -> ItemPosition.HORIZONTAL_MIDDLE_VERTICAL_ONLY_ONE
                        GroupPosition.LAST -> ItemPosition.HORIZONTAL_LAST_VERTICAL_ONLY_ONE
                        GroupPosition.ONLY_ONE -> ItemPosition.HORIZONTAL_ONLY_ONE_VERTICAL_ONLY_ONE
                      }
                    } else {
                      when {
                        // Only the first of several elements carries the group position. Later
                        // elements get the plain `MIDDLE` or `LAST` positions.
                        count == 0 -> when (groupPosition) {
                          GroupPosition.FIRST -> ItemPosition.HORIZONTAL_FIRST_VERTICAL_FIRST
                          GroupPosition.MIDDLE -> ItemPosition.HORIZONTAL_MIDDLE_VERTICAL_FIRST
                          GroupPosition.LAST -> ItemPosition.HORIZONTAL_LAST_VERTICAL_FIRST
                          GroupPosition.ONLY_ONE -> ItemPosition.HORIZONTAL_ONLY_ONE_VERTICAL_FIRST
                        }

                        // With three elements in a FIRST message: HORIZONTAL_FIRST_VERTICAL_FIRST,
                        // then MIDDLE, then LAST.
                        count == message.elements.lastIndex -> ItemPosition.LAST
                        else -> ItemPosition.MIDDLE
                      }
                    }
                    PollOptionItem(
                        item.id,
                        item.title,
                        item.imageUrl,
                        item.buttons,
                        when (message.ratio) {
                          // Only SQUARE shows a tail. The when has no else, so a
                          // new AlbumLayout constant stops compilation here until it is mapped.
                          AlbumLayout.HORIZONTAL -> TailHidden
                          AlbumLayout.SQUARE -> TailVisible
                          AlbumLayout.VERTICAL -> TailHidden
                          AlbumLayout.UNKNOWN -> TailHidden
                        },
                        position,
                        item.owner.toUiState
                    )
                  }
              )
            }

            is MediaMessage -> {
              // The author's UI state is computed once and passed as the fourth argument to
              // whichever item the file type selects.
              val modifiedAt = message.author.toUiState
              // Branches follow the declaration order of the message's media type
              when (message.fileType.ordinal) {
                // Ordinals 0, 1 and 2 become `AudioItem`. Its tail is hidden without dimensions
                // and visible when they are square. Otherwise it is a `TailRange` carrying width
                // and height, for example 640×480 gives `TailRange(640, 480)`.
                0, 1, 2 -> AudioItem(
                    message.draftId ?: message.messageId,
                    message.messageId,
                    message.timestampMillis,
                    modifiedAt,
                    messageStatus,
                    groupPosition,
                    message.showDetails,
                    message.url,
                    message.caption,
                    message.fileId,
                    message.contentUri,
                    when (val dimensions = message.dimensions) {
                      null -> TailHidden
                      else -> when {
                        dimensions.width == dimensions.height -> TailVisible
                        else -> TailRange(dimensions.width, dimensions.height)
                      }
                    }
                )

                // Ordinal 3 becomes `GifItem`, which takes no tail argument.
                3 -> GifItem(
                    message.draftId ?: message.messageId,
                    message.messageId,
                    message.timestampMillis,
                    modifiedAt,
                    messageStatus,
                    groupPosition,
                    message.showDetails,
                    message.url,
                    message.caption,
                    message.fileId,
                    message.contentUri
                )

                else -> {
                  // Every other ordinal becomes `MediaItem` with a media type and a download
                  // state.
                  MediaItem(
                      message.draftId ?: message.messageId,
                      message.messageId,
                      message.timestampMillis,
                      modifiedAt,
                      messageStatus,
                      groupPosition,
                      message.showDetails,
                      message.url,
                      message.caption,
                      message.fileId,
                      message.contentUri,
                      when (message.fileType.ordinal) {
                        // The media type is picked by ordinal again. Any ordinal above 7 throws
                        // `NoWhenBranchMatchedException` and aborts the whole mapping.
                        0, 1 -> profileaddress.MediaType.IMAGE
                        2 -> profileaddress.MediaType.GIF
                        3 -> profileaddress.MediaType.VIDEO
                        4 -> profileaddress.MediaType.PDF
                        5, 6 -> profileaddress.MediaType.AUDIO
                        7 -> profileaddress.MediaType.UNKNOWN
                        else -> throw NoWhenBranchMatchedException()
                      },
                      when (message.downloadState) {
                        // The download state maps one to one. The `when` has no `else`, so a new
                        // `DownloadState` constant stops compilation here until it is mapped.
                        DownloadState.TO_DOWNLOAD -> profileaddress.DownloadState.TO_DOWNLOAD
                        DownloadState.DOWNLOADING -> profileaddress.DownloadState.DOWNLOADING
                        DownloadState.DOWNLOAD_COMPLETED -> profileaddress.DownloadState.DOWNLOAD_COMPLETED
                        DownloadState.NONE -> profileaddress.DownloadState.NONE
                      }
                  )
                }
              }
            }

            is DeletedMessage -> DeletedMessageItem(
                message.draftId ?: message.messageId,
                message.messageId,
                message.timestampMillis,
                message.author.toUiState,
                messageStatus,
                groupPosition,
                message.showDetails
            )

            is UnsupportedMessage -> UnsupportedMessageItem(
                message.draftId ?: message.messageId,
                message.messageId,
                message.timestampMillis,
                message.author.toUiState,
                messageStatus,
                groupPosition,
                message.showDetails,
                message.text
            )
          }
          // The first message of a group is preceded by its section header
          if (count == 0) {
            // The header is built from the group's first message, while `showConsultant` and
            // `showDivider` come from the last messages. Two groups of two and one messages
            // flatten to five items: header, item, item, header, item.
            listOf(createHeaderItem(message, showConsultant, showDivider), item)
          } else {
            listOf(item)
          }
        }.flatten()
      }
      .flatten()
  }
}
