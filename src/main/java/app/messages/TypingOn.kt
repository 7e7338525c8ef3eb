package app.messages

/**
 * The TypingOn payload: the consultant is typing; placeholder is the text to show meanwhile.
 */
data class TypingOn(val placeholder: String?)
