/*
 * A file with its id, URL, type and optional Dimensions; toString prints it with the label OnFile.
 */
package app.messages

import types.FileType

data class FileReference(
    val fileId: String,
    val url: String,
    val fileType: FileType,
    val dimensions: Dimensions?,
) {
    override fun toString(): String =
        "OnFile(fileId=$fileId, url=$url, fileType=$fileType, dimensions=$dimensions)"
}
