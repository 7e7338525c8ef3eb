package app.message.mapper

import app.captions.ButtonCaptionLocalDataSource
import app.media.AlbumItemData
import app.media.AlbumLayout
import app.media.CallButton
import app.media.CallButtonTemplate
import app.media.CarouselTemplate
import app.media.Config
import app.media.DefaultButton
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
import app.media.UrlButton
import app.media.UrlSource
import app.media.VideoMessage
import app.media.VoiceMessage
import app.media.ButtonMessage
import app.messages.CarouselImageRatioDTO
import app.messages.FileTypeDTO
import app.messages.Message
import app.messages.MessageVisibility

/**
 * Maps a Message to a Config and records button captions in the shared data source. A later
 * ButtonMessage carries only a button id and reads its caption from there.
 */
class MessageMapper(@JvmField val buttonCaptionLocalDataSource: ButtonCaptionLocalDataSource) {

    companion object {

        fun mapDeliveryStatus(message: Message): MessageStatus {
            return when (message.status) {
                Message.Status.READ -> MessageStatus.READ
                // Every status except READ is shown as delivered, including NONE.
                Message.Status.SENT, Message.Status.DELIVERED, Message.Status.NONE -> MessageStatus.DELIVERED
            }
        }

        fun mapQuotedMessage(message: Message, currentUserId: String) =
            message.author.let { author ->
                val showQuotedMessage = author.userId != currentUserId

                // A missing name becomes an empty string. The avatar, role and tag pass through as
                // they are, possibly null.
                if (showQuotedMessage) TextContent(
                    name = author.metadata.name.orEmpty(),
                    pictureUrl = author.metadata.avatarUrl,
                    role = author.metadata.role,
                    tag = author.metadata.tag
                )
                else MediaContent.Empty
            }

    }

    fun mapMessage(message: Message, currentUserId: String): Config? {
        // Payload fields are checked in a fixed order and the first non-null one decides the type.
        // If none is set the result is null and no captions are cached.
        val config = with(message.payload) {

            // Local copies let the null checks below smart-cast each field to non-null.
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
                    TextMessage(
                        id = id,
                        quotedContent = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestamp = time.toString().toLong(),
                        deliveryStatus = mapDeliveryStatus(message),
                        isAnimated = false,
                        text = onText.value
                    )
                }

            } else if (onButton != null) {
                with(message) {
                    ButtonMessage(
                        id = id,
                        quotedContent = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestamp = time.toString().toLong(),
                        deliveryStatus = mapDeliveryStatus(message),
                        isAnimated = false,
                        caption = buttonCaptionLocalDataSource.captions[onButton.buttonId]
                            .orEmpty(),
                        callbackId = onButton.buttonId
                    )
                }

            } else if (onQuickButtonsTemplate != null) {
                with(message) {
                    MentionedMessage(
                        id = id,
                        quotedContent = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestamp = time.toString().toLong(),
                        deliveryStatus = mapDeliveryStatus(message),
                        isAnimated = false,
                        text = onQuickButtonsTemplate.message,
                        buttons = onQuickButtonsTemplate.buttons.map { QuickButton(id = it.buttonId, caption = it.caption) }
                    )
                }


            } else if (onImageTemplate != null) {
                with(message) {
                    PollMessage(
                        id = id,
                        quotedContent = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestamp = time.toString().toLong(),
                        deliveryStatus = mapDeliveryStatus(message),
                        isAnimated = false,
                        url = onImageTemplate.url,
                        dimensions = onImageTemplate.dimensions?.let {
                            Dimensions(width = it.width, height = it.height)
                        },
                        buttons = onImageTemplate.buttons.mapNotNull {
                            // An entry with several actions becomes only the first of call,
                            // default or url. An entry with none is dropped.
                            when {
                                it.callAction != null -> CallButton(
                                    caption = it.callAction.caption,
                                    phoneNumber = it.callAction.phoneNumber
                                )

                                it.defaultAction != null -> DefaultButton(
                                    caption = it.defaultAction.caption,
                                    buttonId = it.defaultAction.buttonId
                                )

                                it.urlAction != null -> UrlButton(
                                    urlSource = UrlSource.ImageTemplate,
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
                    VoiceMessage(
                        id = id,
                        quotedContent = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestamp = time.toString().toLong(),
                        deliveryStatus = mapDeliveryStatus(message),
                        isAnimated = false,
                        text = onVideoTemplate.text,
                        buttons = onVideoTemplate.buttons.mapNotNull {
                            // The same precedence as the image template applies: call, then
                            // default, then url.
                            when {
                                it.actionButtonCall != null -> CallButton(
                                    caption = it.actionButtonCall.caption,
                                    phoneNumber = it.actionButtonCall.phoneNumber
                                )

                                it.actionButtonDefault != null -> DefaultButton(
                                    caption = it.actionButtonDefault.caption,
                                    buttonId = it.actionButtonDefault.buttonId
                                )

                                it.actionButtonUrl != null -> UrlButton(
                                    urlSource = UrlSource.VideoTemplate,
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
                    FileMessage(
                        id = id,
                        quotedContent = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestamp = time.toString().toLong(),
                        deliveryStatus = mapDeliveryStatus(message),
                        isAnimated = false,
                        text = onPersistentButtonsTemplate.message,
                        buttons = onPersistentButtonsTemplate.buttons.mapNotNull {
                            when {
                                it.callAction != null -> CallButton(
                                    caption = it.callAction.caption,
                                    phoneNumber = it.callAction.phoneNumber
                                )

                                it.defaultAction != null -> DefaultButton(
                                    caption = it.defaultAction.caption,
                                    buttonId = it.defaultAction.buttonId
                                )

                                it.urlAction != null -> UrlButton(
                                    urlSource = UrlSource.PersistentButtonsTemplate,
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
                    VideoMessage(
                        id = id,
                        quotedContent = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestamp = time.toString().toLong(),
                        deliveryStatus = mapDeliveryStatus(message),
                        isAnimated = false,
                        text = onUrlButtonTemplate.text,
                        button = UrlButton(
                            urlSource = UrlSource.UrlButtonTemplate,
                            caption = onUrlButtonTemplate.caption,
                            url = onUrlButtonTemplate.url
                        )
                    )
                }

            } else if (onCarouselTemplate != null) {
                // The author is computed once and shared as the owner of every element.
                val author = mapQuotedMessage(message, currentUserId)
                val id = message.id
                val time = message.time.toString().toLong()
                CarouselTemplate(
                    id = id,
                    quotedContent = null,
                    author = author,
                    timestamp = time,
                    deliveryStatus = mapDeliveryStatus(message),
                    isAnimated = false,
                    elements = onCarouselTemplate.elements.map {
                        AlbumItemData(
                            id = it.id,
                            title = it.title,
                            subtitle = it.subtitle,
                            buttons = it.buttons.mapNotNull { buttonData ->
                                when {
                                    buttonData.callAction != null -> CallButton(
                                        caption = buttonData.callAction.caption,
                                        phoneNumber = buttonData.callAction.phoneNumber
                                    )

                                    buttonData.defaultAction != null -> DefaultButton(
                                        caption = buttonData.defaultAction.caption,
                                        buttonId = buttonData.defaultAction.buttonId
                                    )

                                    buttonData.urlAction != null -> UrlButton(
                                        urlSource = UrlSource.CarouselTemplate,
                                        caption = buttonData.urlAction.caption,
                                        url = buttonData.urlAction.url
                                    )

                                    else -> null
                                }
                            },
                            owner = author
                        )
                    },
                    layout = when (onCarouselTemplate.ratio) {
                        CarouselImageRatioDTO.HORIZONTAL -> AlbumLayout.HORIZONTAL
                        CarouselImageRatioDTO.VERTICAL -> AlbumLayout.VERTICAL
                        CarouselImageRatioDTO.SQUARE -> AlbumLayout.SQUARE
                        CarouselImageRatioDTO.UNKNOWN -> AlbumLayout.UNKNOWN
                    }
                )

            } else if (onCallButtonTemplate != null) {
                with(message) {
                    CallButtonTemplate(
                        id = id,
                        quotedContent = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestamp = time.toString().toLong(),
                        deliveryStatus = mapDeliveryStatus(message),
                        isAnimated = false,
                        text = onCallButtonTemplate.text,
                        button = CallButton(
                            caption = onCallButtonTemplate.caption,
                            phoneNumber = onCallButtonTemplate.phoneNumber
                        )
                    )
                }

            } else if (onFile != null) {
                // File types other than the seven listed map to UNKNOWN.
                val fileType = when (onFile.fileType) {
                    FileTypeDTO.JPEG -> FileType.JPEG
                    FileTypeDTO.PNG -> FileType.PNG
                    FileTypeDTO.GIF -> FileType.GIF
                    FileTypeDTO.MP4 -> FileType.MP4
                    FileTypeDTO.PDF -> FileType.PDF
                    FileTypeDTO.MP3 -> FileType.MP3
                    FileTypeDTO.AAC -> FileType.AAC
                    else -> FileType.UNKNOWN
                }
                with(message) {

                    // There is no caption or file name. Every file starts as TO_DOWNLOAD.
                    MediaMessage(
                        id = id,
                        quotedContent = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestamp = time.toString().toLong(),
                        deliveryStatus = mapDeliveryStatus(message),
                        isAnimated = false,
                        caption = null,
                        assetUrn = onFile.fileId,
                        url = onFile.url,
                        dimensions = onFile.dimensions?.let {
                            Dimensions(width = it.width, height = it.height)
                        },
                        fileType = fileType,
                        fileName = null,
                        downloadState = DownloadState.TO_DOWNLOAD
                    )
                }

            } else if (onTypingOn != null) {
                // A typing payload yields a DeletedMessage that carries only the id, author, time
                // and status.
                with(message) {
                    DeletedMessage(
                        id = id,
                        author = mapQuotedMessage(message, currentUserId),
                        timestamp = time.toString().toLong(),
                        deliveryStatus = mapDeliveryStatus(message)
                    )
                }
            } else if (onAnnouncement != null) {
                with(message) {
                    UnsupportedMessage(
                        id = id,
                        quotedContent = null,
                        author = mapQuotedMessage(message, currentUserId),
                        timestamp = time.toString().toLong(),
                        deliveryStatus = mapDeliveryStatus(message),
                        isAnimated = false,
                        text = onAnnouncement.text,
                        persistence = when (onAnnouncement.visibility) {
                            MessageVisibility.PERSISTENT -> MessagePersistence.PERSISTENT
                            MessageVisibility.TEMPORARY -> MessagePersistence.TEMPORARY
                            // An unknown visibility is kept as persistent.
                            MessageVisibility.UNKNOWN -> MessagePersistence.PERSISTENT
                        }
                    )
                }

            } else null
        }

        // Remember button captions so that later button messages can show them
        if (config is MentionedMessage) {
            // Quick buttons are keyed by their id. A repeated id overwrites the earlier caption.
            config.buttons.forEach {
                buttonCaptionLocalDataSource.captions[it.id] = it.caption
            }
        }

        // Only default buttons have an id to reply with, so call and url buttons are not cached.
        // Later entries with the same id replace earlier captions.
        when (config) {
            is VoiceMessage -> config.buttons
            is PollMessage -> config.buttons
            is FileMessage -> config.buttons
            else -> null
        }?.filterIsInstance<DefaultButton>()?.forEach {
            buttonCaptionLocalDataSource.captions[it.buttonId] = it.caption
        }

        (config as? CarouselTemplate)?.elements?.map { it.buttons }
            ?.flatten()
            ?.filterIsInstance<DefaultButton>()
            ?.forEach {
                buttonCaptionLocalDataSource.captions[it.buttonId] = it.caption
            }

        // The cache is filled before returning, so a ButtonMessage mapped after this one finds
        // these captions.
        return config
    }

}
