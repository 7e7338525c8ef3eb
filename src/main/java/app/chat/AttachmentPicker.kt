/*
 * Navigation event that opens an attachment picker for given MIME types.
 */
package app.chat

data class AttachmentPicker(val rawMimeTypes: ArrayList<String>): NavigationEvent()
