package app.chat

import android.content.Intent
import android.net.Uri
import android.view.View
import sdk.ErrorLogger

/** Shows the chat-wide notice of [ChatState] in the notification bar, or hides the bar when there is none. */
class DownloadStateAction(private val fragment: ChatFragment) : (ChatState) -> Unit {
    override fun invoke(state: ChatState) = with(fragment.binding.notificationBar) {
        when (state) {
            is VisibleNotificationState -> showNotification(state.notification)
            ChatState.Idle -> visibility = View.GONE
        }
    }
}

/**
 * Opens what the view model asked for (navigationHandler): a link in the browser, a number in the
 * dialler, or, for a file whose storage permission was refused for good, the dialog that leads to
 * the app's settings.
 */
class NavigationEventAction(private val fragment: ChatFragment) : (Unit) -> Unit {
    override fun invoke(signal: Unit) {
        when (val event = fragment.getViewModel().navigationHandler) {
            is WebBrowser -> fragment.openUri(Uri.parse(event.url), null)
            is PhoneApp -> fragment.dialNumber(event.phoneNumber)
            is DownloadOrOpenFile -> fragment.showStoragePermissionSettings()
            else -> {}
        }
    }
}

/** A file to download (navigationHandler): the storage permission is asked for first. */
class MessagesAction(private val fragment: ChatFragment) : (Unit) -> Unit {
    override fun invoke(signal: Unit) {
        if (fragment.getViewModel().navigationHandler is DownloadOrOpenFile) fragment.requestStoragePermission()
    }
}

/** The picker for the attachment's file, or the player for a video link. */
class FileEventAction(private val fragment: ChatFragment) : (NavigationEvent) -> Unit {
    override fun invoke(event: NavigationEvent) {
        when (event) {
            is AttachmentPicker -> fragment.openFilePicker(event.rawMimeTypes)
            is VideoApp -> fragment.openUri(Uri.parse(event.url), "video/*")
            else -> {}
        }
    }
}

/** Opens [uri] (of [type], when given) in another app; no app for it is logged. */
internal fun ChatFragment.openUri(uri: Uri, type: String?) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW).apply { if (type != null) setDataAndType(uri, type) else data = uri })
    } catch (e: Throwable) {
        ErrorLogger.log(e)
    }
}
