package app.media

/**
 * The content type of a file the user sends or downloads in the chat.
 */
enum class MimeType {
    IMAGE_JPEG,
    IMAGE_PNG,
    IMAGE_GIF,
    VIDEO_MP4,
    AUDIO_MPEG,
    AUDIO_AAC,
    APPLICATION_PDF,
    APPLICATION_UNKNOWN;

    companion object
}
