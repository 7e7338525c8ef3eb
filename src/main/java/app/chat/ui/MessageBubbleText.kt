package app.chat.ui

import app.chat.items.MessageItem
import profileaddress.AudioItem
import profileaddress.ContactItem
import profileaddress.FileItem
import profileaddress.GifItem
import profileaddress.MediaItem
import profileaddress.TextItem
import profileaddress.TextMessageItem
import profileaddress.UnsupportedMessageItem

/** The words a message row shows in a plain bubble (MessageBubbleViewHolder): its text or caption. */
internal val MessageItem.bubbleText: String?
    get() = when (this) {
        is TextItem -> text
        is TextMessageItem -> text
        is FileItem -> text
        is UnsupportedMessageItem -> text
        is ContactItem -> caption
        is AudioItem -> caption
        is GifItem -> caption
        is MediaItem -> caption
        else -> null
    }
