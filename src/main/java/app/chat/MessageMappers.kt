package app.chat

import app.media.Author
import app.media.Config
import app.media.MediaContent
import app.media.TextContent
import app.model.EmptyTimestamp
import app.model.TextTimestamp
import app.model.Timestamp

/**
 * MediaContent maps to EmptyTimestamp. TextContent passes its four components in declaration
 * order.
 */
fun toUiState(author: Author): Timestamp {
    return when (author) {
        MediaContent -> EmptyTimestamp
        is TextContent -> TextTimestamp(
            author.component1(),
            author.component2(),
            author.component3(),
            author.component4()
        )
    }
}

/**
 * The message's [itemKey]: its draft id, else (only when that is null) its server id.
 */
fun Config.resolveText(): String {
    return itemKey
}
