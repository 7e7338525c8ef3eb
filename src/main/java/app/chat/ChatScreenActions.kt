package app.chat

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.notification.UnexpectedErrorNotification
import app.ui.extensions.setVisible
import app.processor.ChatProcessor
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

/** While the chat is in error, the text input is hidden. */
class ErrorStateAction(private val fragment: ChatFragment) : (Boolean) -> Unit {
    override fun invoke(hasError: Boolean) = fragment.binding.chatInput.setVisible(!hasError)
}

/** An error the view model reports once: the notification bar shows the unexpected-error notice. */
class ErrorEventAction(private val fragment: ChatFragment) : (Unit) -> Unit {
    override fun invoke(signal: Unit) {
        fragment.getViewModel().downloadState.value = VisibleNotificationState(UnexpectedErrorNotification)
    }
}

/**
 * Rows came in at the top while the user reads the list (ScrollToBottom): the logo button, which
 * scrolls to the newest message, is shown.
 */
class ChatMessagesAction(private val fragment: ChatFragment) : (Unit) -> Unit {
    override fun invoke(signal: Unit) = fragment.binding.priledexLogo.setVisible(true)
}

/** The list shows its first row: the page of messages before it is loaded. */
class LoadMoreAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        (fragment.getViewModel().chatProcessor as ChatProcessor).loadMore()
    }
}

/** The list reached its last row (ListMoveListener): new messages are followed again. */
class ListMoveAction(private val fragment: ChatFragment) : (Int) -> Unit {
    override fun invoke(lastVisiblePosition: Int) {
        if (lastVisiblePosition == fragment.getChatAdapter().itemCount - 1) fragment.getViewModel().isActive = false
    }
}

/** The user starts dragging the list: the keyboard is closed. */
class ScrollListener(private val fragment: ChatFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val inputMethodManager = recyclerView.context.getSystemService(InputMethodManager::class.java)
            inputMethodManager?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
        }
    }
}

/** While the keyboard opens, the list scrolls to the newest message. */
internal fun ChatFragment.registerKeyboardListener() {
    ViewCompat.setOnApplyWindowInsetsListener(binding.messagesList) { view, insets ->
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) scrollToLastMessage(null)
        ViewCompat.onApplyWindowInsets(view, insets)
    }
}
