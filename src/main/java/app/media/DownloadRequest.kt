package app.media

/**
 * A chat file to download: its id, remote address and type, and the name to save it under
 * (null: a generated name with the type's extension).
 */
data class DownloadRequest(
    val fileId: String,
    val url: String,
    val fileType: MimeType,
    val fileName: String?,
)
