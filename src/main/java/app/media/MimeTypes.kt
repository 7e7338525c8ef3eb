package app.media

// Picks the MIME type from the extension after the last dot of the file name.
public fun MimeType.Companion.fromFileName(fileName: String): MimeType {
  // Matching is case-sensitive, so "photo.JPG" gives APPLICATION_UNKNOWN. A name without a dot is
  // compared whole, and a trailing dot compares "".
  return when (fileName.split(".").lastOrNull()) {
    "jpg", "jpeg", "pjpeg", "pjp", "jfif" -> MimeType.IMAGE_JPEG
    "gif" -> MimeType.IMAGE_GIF
    "png" -> MimeType.IMAGE_PNG
    "mp4" -> MimeType.VIDEO_MP4
    "mp3" -> MimeType.AUDIO_MPEG
    "aac" -> MimeType.AUDIO_AAC
    "pdf" -> MimeType.APPLICATION_PDF
    else -> MimeType.APPLICATION_UNKNOWN
  }
}
