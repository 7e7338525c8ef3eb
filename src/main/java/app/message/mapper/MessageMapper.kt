/*
 * Converts a Message and its payload into the app's Config display models while keeping a shared
 * map of button captions up to date. mapMessage picks the one payload variant that is set and
 * builds the matching Config. Every Config gets the same header of id, timestamp, delivery status
 * and author, and nested actions become Call, Default or Url buttons. After mapping, it records
 * quick-button and Default-button captions in buttonCaptionLocalDataSource, and the Button branch
 * reads from that same map, so templates must be mapped before the button replies that refer to
 * them. The companion helpers derive status and author and hold no state.
 */
package app.message.mapper

import app.captions.ButtonCaptionLocalDataSource
import app.media.CarouselElement
import app.media.AlbumLayout
import app.media.Call
import app.media.CallButtonTemplate
import app.media.CarouselTemplate
import app.media.Config
import app.media.Default
import app.media.DeletedMessage
import app.media.Dimensions
import app.media.DownloadState
import app.media.FileMessage
import app.media.FileType
import app.media.MediaContent
import app.media.MediaMessage
import app.media.MentionedMessage
import app.media.MessagePersistence
import app.media.MessageStatus
import app.media.PollMessage
import app.media.QuickButton
import app.media.TextContent
import app.media.TextMessage
import app.media.UnsupportedMessage
import app.media.Url
import app.media.UrlSource
import app.media.VideoMessage
import app.media.VoiceMessage
import app.media.Button
import app.messages.CardAdapter
import types.AspectRatio
import types.FileType as FileTypeDTO
import app.messages.Message
import types.Status
import types.Visibility

/**
 * The caption map is shared state: mapMessage writes to it for templates and reads from it for
 * Button payloads, so captions only carry over between messages mapped through the same data
 * source.
 */
class MessageMapper(@JvmField val buttonCaptionLocalDataSource: ButtonCaptionLocalDataSource) {

    companion object {

        /**
         * Only READ counts as read; SENT, DELIVERED, NONE and UNKNOWN__ all collapse to DELIVERED.
         * The when lists every Status without an else, so a new Status constant stops compilation
         * until it is placed here.
         */
        fun mapDeliveryStatus(message: Message): MessageStatus {
            return when (message.status) {
                Status.READ -> MessageStatus.READ
                Status.SENT, Status.DELIVERED, Status.NONE, Status.UNKNOWN__ -> MessageStatus.DELIVERED
            }
        }

        /**
         * Returns TextContent filled from the author's metadata when someone other than
         * currentUserId wrote the message, and MediaContent for the user's own messages. A null
         * firstName becomes an empty string, while lastName and avatar are passed through as they
         * are.
         */
        fun mapQuotedMessage(message: Message, currentUserId: String) =
            message.author.let { author ->
                val showQuotedMessage = author.userId != currentUserId

                if (showQuotedMessage) TextContent(
                    firstName = author.metadata.firstName.orEmpty(),
                    lastName = author.metadata.lastName,
                    avatar = author.metadata.profilePictureUrl,
                    userId = author.userId
                )
                else MediaContent
            }

    }

    /**
     * Returns null when no payload variant is set; the caption bookkeeping below then finds
     * nothing to store.
     */
    fun mapMessage(message: Message, currentUserId: String): Config? {
        val config = with(message.payload) {

            // Each property is copied to a local val so the null checks below can smart-cast it
            // inside its branch. The checks run in this order and the first non-null one wins, so
            // a payload with both onText and onFile becomes a TextMessage.
            val onText = onText

            val onButton = onButton

            val onQuickButtonsTemplate = onQuickButtonsTemplate

            val onImageTemplate = onImageTemplate

            val onVideoTemplate = onVideoTemplate

            val onPersistentButtonsTemplate = onPersistentButtonsTemplate

            val onUrlButtonTemplate = onUrlButtonTemplate

            val onCarouselTemplate = onCarouselTemplate

            val onCallButtonTemplate = onCallButtonTemplate

            val onFile = onFile

            val onTypingOn = onTypingOn

            val onAnnouncement = onAnnouncement

            if (onText != null) {
                with(message) {
                    // timestampMillis comes from the string form of time, so time must print as a
                    // whole number: a value printing as 1500 gives 1500L, while anything else
                    // makes toLong throw NumberFormatException and the whole mapping fails.
                    TextMessage(
                        messageId = id,
                        draftId = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestampMillis = time.toString().toLong(),
                        messageStatus = mapDeliveryStatus(message),
                        showDetails = false,
                        text = onText.value
                    )
                }

            } else if (onButton != null) {
                with(message) {
                    // The caption is looked up by buttonId in the shared map filled by earlier
                    // template messages; if no mapped message has defined that id yet, the caption
                    // is an empty string.
                    Button(
                        messageId = id,
                        draftId = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestampMillis = time.toString().toLong(),
                        messageStatus = mapDeliveryStatus(message),
                        showDetails = false,
                        caption = buttonCaptionLocalDataSource.captions[onButton.buttonId]
                            .orEmpty(),
                        buttonId = onButton.buttonId
                    )
                }

            } else if (onQuickButtonsTemplate != null) {
                with(message) {
                    // Each quick button keeps its id and caption, and these pairs are written to
                    // the caption map once the when below has produced this config.
                    MentionedMessage(
                        messageId = id,
                        draftId = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestampMillis = time.toString().toLong(),
                        messageStatus = mapDeliveryStatus(message),
                        showDetails = false,
                        text = onQuickButtonsTemplate.message,
                        buttons = onQuickButtonsTemplate.buttons.map { QuickButton(id = it.buttonId, caption = it.caption) }
                    )
                }


            } else if (onImageTemplate != null) {
                with(message) {
                    PollMessage(
                        messageId = id,
                        draftId = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestampMillis = time.toString().toLong(),
                        messageStatus = mapDeliveryStatus(message),
                        showDetails = false,
                        url = onImageTemplate.url,
                        dimensions = onImageTemplate.dimensions?.let {
                            // Dimensions are built only when the template has them; otherwise
                            // dimensions stays null.
                            Dimensions(it.width, it.height)
                        },
                        buttons = onImageTemplate.buttons.mapNotNull {
                            // Actions are tried in the order call, default, url, so a button
                            // carrying several actions keeps only the first. A button with none is
                            // dropped by mapNotNull; for example, three buttons where one has no
                            // action yield a list of two.
                            when {
                                it.callAction != null -> Call(
                                    caption = it.callAction.caption,
                                    phoneNumber = it.callAction.phoneNumber
                                )

                                it.defaultAction != null -> Default(
                                    caption = it.defaultAction.caption,
                                    buttonId = it.defaultAction.buttonId
                                )

                                it.urlAction != null -> Url(
                                    source = UrlSource.ImageTemplate,
                                    caption = it.urlAction.caption,
                                    url = it.urlAction.url
                                )

                                else -> null
                            }
                        }

                    )
                }

            } else if (onVideoTemplate != null) {
                with(message) {
                    // Same button rules as the image template, reading the actionButton fields and
                    // tagging Url buttons with UrlSource.VideoTemplate.
                    VoiceMessage(
                        messageId = id,
                        draftId = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestampMillis = time.toString().toLong(),
                        messageStatus = mapDeliveryStatus(message),
                        showDetails = false,
                        url = onVideoTemplate.url,
                        buttons = onVideoTemplate.buttons.mapNotNull {
                            when {
                                it.actionButtonCall != null -> Call(
                                    caption = it.actionButtonCall.caption,
                                    phoneNumber = it.actionButtonCall.phoneNumber
                                )

                                it.actionButtonDefault != null -> Default(
                                    caption = it.actionButtonDefault.caption,
                                    buttonId = it.actionButtonDefault.buttonId
                                )

                                it.actionButtonUrl != null -> Url(
                                    source = UrlSource.VideoTemplate,
                                    caption = it.actionButtonUrl.caption,
                                    url = it.actionButtonUrl.url
                                )

                                else -> null
                            }
                        }
                    )
                }

            } else if (onPersistentButtonsTemplate != null) {
                with(message) {
                    // Same button rules again, with Url buttons tagged
                    // UrlSource.PersistentButtonsTemplate; the Default captions of this config are
                    // cached after mapping.
                    FileMessage(
                        messageId = id,
                        draftId = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestampMillis = time.toString().toLong(),
                        messageStatus = mapDeliveryStatus(message),
                        showDetails = false,
                        text = onPersistentButtonsTemplate.message,
                        buttons = onPersistentButtonsTemplate.buttons.mapNotNull {
                            when {
                                it.callAction != null -> Call(
                                    caption = it.callAction.caption,
                                    phoneNumber = it.callAction.phoneNumber
                                )

                                it.defaultAction != null -> Default(
                                    caption = it.defaultAction.caption,
                                    buttonId = it.defaultAction.buttonId
                                )

                                it.urlAction != null -> Url(
                                    source = UrlSource.PersistentButtonsTemplate,
                                    caption = it.urlAction.caption,
                                    url = it.urlAction.url
                                )

                                else -> null
                            }
                        }

                    )
                }

            } else if (onUrlButtonTemplate != null) {
                with(message) {
                    // Holds exactly one Url button built from the template's caption and url; it
                    // has no buttonId, so nothing from this branch reaches the caption map.
                    VideoMessage(
                        messageId = id,
                        draftId = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestampMillis = time.toString().toLong(),
                        messageStatus = mapDeliveryStatus(message),
                        showDetails = false,
                        text = onUrlButtonTemplate.message,
                        button = Url(
                            source = UrlSource.UrlButtonTemplate,
                            caption = onUrlButtonTemplate.caption,
                            url = onUrlButtonTemplate.url
                        )
                    )
                }

            } else if (onCarouselTemplate != null) {
                // The author is computed once and reused both for the carousel and as the owner of
                // every element, so all cards share one instance.
                val author = mapQuotedMessage(message, currentUserId)
                val id = message.id
                val time = message.time.toString().toLong()
                // Elements that are not CardAdapter.Card are discarded before indexing, so ids are
                // positions among the kept cards: [Card, other, Card] gives ids "0" and "1".
                CarouselTemplate(
                    messageId = id,
                    draftId = null,
                    author = author,
                    timestampMillis = time,
                    messageStatus = mapDeliveryStatus(message),
                    showDetails = false,
                    elements = onCarouselTemplate.elements.filterIsInstance<CardAdapter.Card>().mapIndexed { index, it ->
                        CarouselElement(
                            id = index.toString(),
                            title = it.title,
                            subtitle = it.subtitle,
                            imageUrl = it.imageUrl,
                            buttons = it.buttons.mapNotNull { buttonData ->
                                when {
                                    // Button rules match the other templates, with Url buttons
                                    // tagged UrlSource.CarouselTemplate.
                                    buttonData.callAction != null -> Call(
                                        caption = buttonData.callAction.caption,
                                        phoneNumber = buttonData.callAction.phoneNumber
                                    )

                                    buttonData.defaultAction != null -> Default(
                                        caption = buttonData.defaultAction.caption,
                                        buttonId = buttonData.defaultAction.buttonId
                                    )

                                    buttonData.urlAction != null -> Url(
                                        source = UrlSource.CarouselTemplate,
                                        caption = buttonData.urlAction.caption,
                                        url = buttonData.urlAction.url
                                    )

                                    else -> null
                                }
                            },
                            owner = author
                        )
                    },
                    ratio = when (onCarouselTemplate.ratio) {
                        // Exhaustive over AspectRatio with no else: UNKNOWN__ maps to
                        // AlbumLayout.UNKNOWN, and a new AspectRatio constant must be added here
                        // before the code compiles.
                        AspectRatio.HORIZONTAL -> AlbumLayout.HORIZONTAL
                        AspectRatio.VERTICAL -> AlbumLayout.VERTICAL
                        AspectRatio.SQUARE -> AlbumLayout.SQUARE
                        AspectRatio.UNKNOWN__ -> AlbumLayout.UNKNOWN
                    }
                )

            } else if (onCallButtonTemplate != null) {
                with(message) {
                    // The template's caption and phoneNumber form a single Call button, which has
                    // no buttonId, so no caption is cached for it.
                    CallButtonTemplate(
                        messageId = id,
                        draftId = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestampMillis = time.toString().toLong(),
                        messageStatus = mapDeliveryStatus(message),
                        showDetails = false,
                        message = onCallButtonTemplate.message,
                        callActionButton = Call(
                            caption = onCallButtonTemplate.caption,
                            phoneNumber = onCallButtonTemplate.phoneNumber
                        )
                    )
                }

            } else if (onFile != null) {
                // Formats outside the seven listed, including any other FileTypeDTO constant, fall
                // back to FileType.UNKNOWN through else.
                val fileType = when (onFile.fileType) {
                    FileTypeDTO.JPEG -> FileType.IMAGE_JPEG
                    FileTypeDTO.PNG -> FileType.IMAGE_PNG
                    FileTypeDTO.GIF -> FileType.IMAGE_GIF
                    FileTypeDTO.MP4 -> FileType.VIDEO_MP4
                    FileTypeDTO.PDF -> FileType.APPLICATION_PDF
                    FileTypeDTO.MP3 -> FileType.AUDIO_MPEG
                    FileTypeDTO.AAC -> FileType.AUDIO_AAC
                    else -> FileType.UNKNOWN
                }
                with(message) {

                    // A newly mapped media message has no local content: caption and contentUri
                    // are null and downloadState starts at TO_DOWNLOAD.
                    MediaMessage(
                        messageId = id,
                        draftId = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestampMillis = time.toString().toLong(),
                        messageStatus = mapDeliveryStatus(message),
                        showDetails = false,
                        caption = null,
                        fileId = onFile.fileId,
                        url = onFile.url,
                        dimensions = onFile.dimensions?.let {
                            Dimensions(it.width, it.height)
                        },
                        fileType = fileType,
                        contentUri = null,
                        downloadState = DownloadState.TO_DOWNLOAD
                    )
                }

            } else if (onTypingOn != null) {
                with(message) {
                    // A typing-on payload maps to DeletedMessage with only the common header
                    // fields; none of its own data is read.
                    DeletedMessage(
                        messageId = id,
                        author = mapQuotedMessage(message, currentUserId),
                        timestampMillis = time.toString().toLong(),
                        messageStatus = mapDeliveryStatus(message)
                    )
                }
            } else if (onAnnouncement != null) {
                with(message) {
                    UnsupportedMessage(
                        messageId = id,
                        draftId = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestampMillis = time.toString().toLong(),
                        messageStatus = mapDeliveryStatus(message),
                        showDetails = false,
                        text = onAnnouncement.text,
                        persistence = when (onAnnouncement.visibility) {
                            // An UNKNOWN__ visibility is given the same persistence as PERSISTENT.
                            Visibility.PERSISTENT -> MessagePersistence.PERSISTENT
                            Visibility.TEMPORARY -> MessagePersistence.TEMPORARY
                            Visibility.UNKNOWN__ -> MessagePersistence.PERSISTENT
                        }
                    )
                }

            } else null
        }

        // Remember button captions so that later button messages can show them
        if (config is MentionedMessage) {
            // Quick buttons are stored by their id; a repeated id overwrites the earlier caption,
            // so the most recently mapped message wins.
            config.buttons.forEach {
                buttonCaptionLocalDataSource.captions[it.id] = it.caption
            }
        }

        // Only Default buttons have a buttonId, so Call and Url entries are filtered out. The when
        // yields null for every other config type, and the safe calls then skip the loop.
        when (config) {
            is VoiceMessage -> config.buttons
            is PollMessage -> config.buttons
            is FileMessage -> config.buttons
            else -> null
        }?.filterIsInstance<Default>()?.forEach {
            buttonCaptionLocalDataSource.captions[it.buttonId] = it.caption
        }

        (config as? CarouselTemplate)?.elements?.map { it.buttons }
            ?.flatten()
            ?.filterIsInstance<Default>()
            ?.forEach {
                // Buttons from every card are flattened into one list before caching, with the
                // same last-write-wins rule.
                buttonCaptionLocalDataSource.captions[it.buttonId] = it.caption
            }

        // Caching happens before returning, so a Button mapped in a later call can see captions
        // from this message, but a Button mapped earlier cannot.
        return config
    }

}
