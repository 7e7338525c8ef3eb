package app.content

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import app.media.ContentUri

/** The chat's ContentUri of a file the user picked. */
object ContentUris {
    /** Null unless [uri] is a content:// address whose provider reports a type for it. */
    fun create(context: Context, uri: String): ContentUri? {
        val parsed = Uri.parse(uri)
        if (parsed.scheme != ContentResolver.SCHEME_CONTENT) return null
        return if (context.contentResolver.getType(parsed) != null) ContentUri(uri) else null
    }
}
