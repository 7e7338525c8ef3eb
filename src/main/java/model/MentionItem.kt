package model

/** A quick reply button under a chat message. */
data class MentionItem(val id: String, val caption: String)
