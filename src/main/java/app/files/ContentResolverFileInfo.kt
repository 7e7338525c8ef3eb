/*
 * Display name and size in bytes read for a content URI.
 */
package app.files

data class ContentResolverFileInfo(val fileName: String, val fileSizeBytes: Long)
