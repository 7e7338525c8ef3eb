package app.referral

import app.files.ContentResolverFileInfo
import app.media.ContentUri
import java.io.File

/**
 * The chat's access to the files the user attaches: name and size, a private copy to upload, and
 * removal of that copy.
 */
interface FileHelper {
    fun copyUriToTempFile(contentUri: ContentUri): File

    fun deleteFile(file: File): Boolean

    fun queryFileInfo(contentUri: ContentUri): ContentResolverFileInfo?
}
