/*
 * Maps each MimeType to the FileType of the same name. The when has no else branch, so a new
 * MimeType fails compilation until it is mapped here.
 */
package app.mapping

import app.media.FileType
import app.media.MimeType

/** The message file type of a MIME type. */
fun MimeType.toFileType(): FileType = when (this) {
    MimeType.IMAGE_JPEG -> FileType.IMAGE_JPEG
    MimeType.IMAGE_PNG -> FileType.IMAGE_PNG
    MimeType.IMAGE_GIF -> FileType.IMAGE_GIF
    MimeType.VIDEO_MP4 -> FileType.VIDEO_MP4
    MimeType.AUDIO_MPEG -> FileType.AUDIO_MPEG
    MimeType.AUDIO_AAC -> FileType.AUDIO_AAC
    MimeType.APPLICATION_PDF -> FileType.APPLICATION_PDF
    // This is the only branch whose name changes: APPLICATION_UNKNOWN becomes UNKNOWN.
    MimeType.APPLICATION_UNKNOWN -> FileType.UNKNOWN
}
