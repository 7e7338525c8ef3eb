package app.media.convert

import android.net.Uri
import app.media.ContentUri

/**
 * Turns a ContentUri back into the Android Uri it was made from.
 */
object ContentUriConverter {
    fun toUri(contentUri: ContentUri): Uri = Uri.parse(contentUri.uri)
}
