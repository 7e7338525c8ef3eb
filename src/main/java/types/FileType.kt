package types

/**
 * The type of a file sent in the chat. Values this build does not know read as UNKNOWN__.
 */
enum class FileType(val rawValue: String) {
    JPEG("JPEG"),
    PNG("PNG"),
    GIF("GIF"),
    MP4("MP4"),
    PDF("PDF"),
    MP3("MP3"),
    AAC("AAC"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val knownValues: List<FileType> get() = entries.filter { it != UNKNOWN__ }
    }
}
