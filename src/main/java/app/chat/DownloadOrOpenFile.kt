/*
 * Navigation event that downloads or opens the file with this id.
 */
package app.chat

data class DownloadOrOpenFile(val fileId: String) : NavigationEvent()
