package files

import app.media.MimeType

/**
 * The MIME type string of each chat file type, and the file extension a download of that type
 * is saved with (the same extensions [app.media.fromFileName] reads back).
 */
object MimeTypes {

    fun of(type: MimeType): String = when (type) {
        MimeType.IMAGE_JPEG -> "image/jpeg"
        MimeType.IMAGE_PNG -> "image/png"
        MimeType.IMAGE_GIF -> "image/gif"
        MimeType.VIDEO_MP4 -> "video/mp4"
        MimeType.AUDIO_MPEG -> "audio/mpeg"
        MimeType.AUDIO_AAC -> "audio/aac"
        MimeType.APPLICATION_PDF -> "application/pdf"
        MimeType.APPLICATION_UNKNOWN -> "application/octet-stream"
    }

    fun extension(mimeType: String): String = when (mimeType) {
        "image/jpeg" -> "jpg"
        "image/png" -> "png"
        "image/gif" -> "gif"
        "video/mp4" -> "mp4"
        "audio/mpeg" -> "mp3"
        "audio/aac" -> "aac"
        "application/pdf" -> "pdf"
        else -> "bin"
    }
}
