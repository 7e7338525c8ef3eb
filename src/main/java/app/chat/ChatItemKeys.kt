package app.chat

import app.media.Author
import app.media.Config
import app.media.MediaContent
import app.media.TextContent
import app.model.EmptyTimestamp
import app.model.TextTimestamp
import app.model.Timestamp

/** The key a message's rows are listed under: the id it was sent with, else the server's id. */
val Config.itemKey: String
    get() = draftId ?: messageId

/** The author as a chat row shows it. */
val Author.toUiState: Timestamp
    get() = when (this) {
        MediaContent -> EmptyTimestamp
        is TextContent -> TextTimestamp(firstName, lastName, avatar, userId)
    }
