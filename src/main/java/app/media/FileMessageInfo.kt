package app.media

/** What the screen needs to open or download the file of a media message. */
data class FileMessageInfo(
    val fileId: String,
    val fileType: FileType,
    val url: String?,
    val fileName: String?,
    val mimeType: MimeType,
    val contentUri: ContentUri?,
    val downloadState: DownloadState,
)
