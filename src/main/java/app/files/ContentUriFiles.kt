/*
 * Copies a content URI's data into a temp file in the external cache, deletes files, and reads
 * name and size through the content resolver. copyUriToTempFile calls queryFileInfo to build the
 * temp file's prefix and suffix. Exceptions in delete and query are logged and turned into false
 * or null.
 */
package app.files

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.media.ContentUri
import app.media.convert.ContentUriConverter
import app.referral.FileHelper
import java.io.File
import java.io.FileOutputStream
import sdk.ErrorLogger
import pl.normerix.app.R.string as Strings

class ContentUriFiles(val context: Context) : FileHelper {
    override fun copyUriToTempFile(contentUri: ContentUri): File {
        val uri = ContentUriConverter.toUri(contentUri)
        val defaultName = context.getString(Strings.default_file_name)

        val fileInfo = queryFileInfo(contentUri)
        // Splits on every dot, so "a.b.pdf" gives name "a" and extension "pdf". A name with no dot
        // gets no extension.
        val fileNames = fileInfo?.fileName?.split(".")
        val extension = fileNames?.takeIf { it.size > 1 }?.lastOrNull() ?: ""
        // createTempFile needs a prefix of at least three characters, so padEnd turns "ab" into
        // "ab_". An empty or missing name falls back to the default string, and with no extension
        // the suffix is a lone dot.
        val name = (fileNames?.firstOrNull()?.takeIf { it.isNotEmpty() } ?: defaultName).padEnd(3, '_')

        return File.createTempFile(name, ".$extension", context.externalCacheDir).also {
            // If the resolver returns no stream, the temp file is still returned, but empty.
            context.contentResolver.openInputStream(uri)?.use { content ->
                FileOutputStream(it).use { outputStream ->
                    content.copyTo(outputStream)
                }
            }
        }
    }

    override fun deleteFile(file: File): Boolean = try {
        file.delete()
    } catch (e: Exception) {
        ErrorLogger.logException(e)
        false
    }

    override fun queryFileInfo(contentUri: ContentUri): ContentResolverFileInfo? = try {
        val uri = Uri.parse(contentUri.uri)
        val projection = arrayOf(
            OpenableColumns.DISPLAY_NAME,
            OpenableColumns.SIZE
        )
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            val nameIndex: Int = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
            val sizeIndex: Int = cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)
            // An empty cursor has no row, so getString throws and the catch below returns null.
            cursor.moveToFirst()
            val name: String = cursor.getString(nameIndex)
            val size: Long = cursor.getLong(sizeIndex)
            ContentResolverFileInfo(name, size)
        }
    } catch (e: Exception) {
        ErrorLogger.logException(e)
        null
    }

}
