/*
 * Checks whether a content URI's file is at most 8 MiB. It gets the size from file info queried
 * through the helper, which must be a ContentUriFiles.
 */
package app.session.core

import app.files.ContentUriFiles
import app.media.ContentUri
import app.referral.FileHelper

class ContentSizeChecker(val fileHelper: FileHelper) {
    fun isWithinSizeLimit(contentUri: ContentUri): Boolean {
        val fileInfo = (fileHelper as ContentUriFiles).queryFileInfo(contentUri)
        val size = fileInfo?.fileSizeBytes
        // If the file info is missing or has no size, the check fails. A size of exactly 8,388,608
        // bytes still passes.
        return size != null && size <= MAX_FILE_SIZE
    }

    companion object {
        /**
         * 8 × 1024 × 1024 gives 8,388,608 bytes.
         */
        private const val MAX_FILE_SIZE = 8L * 1024L * 1024L // 8MB
    }
}
