package app.media

/**
 * A content:// address of a file the user picked, kept as its string form.
 */
data class ContentUri(val uri: String)
