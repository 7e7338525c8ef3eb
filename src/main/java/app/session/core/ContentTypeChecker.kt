/*
 * Reports whether Android's ContentResolver knows a MIME type for a content URI. It reaches the
 * resolver through the helper's context, so the helper must be a ContentUriFiles.
 */
package app.session.core

import android.net.Uri
import app.files.ContentUriFiles
import app.media.ContentUri
import app.referral.FileHelper

class ContentTypeChecker(val fileHelper: FileHelper) {
    fun hasContentType(contentUri: ContentUri): Boolean {
        val contentResolver = (fileHelper as ContentUriFiles).context.contentResolver
        val contentType = contentResolver.getType(Uri.parse(contentUri.uri))

        // When the resolver has no type for the URI, getType gives null and this returns false.
        return contentType != null
    }
}
