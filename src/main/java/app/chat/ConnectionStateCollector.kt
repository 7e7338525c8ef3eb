/*
 * Maps a GlobalNotification to its notification object and publishes it as the visible state in
 * downloadState. Success-kind notifications also start a follow-up DelayedResetState job. The view
 * model's single collectionJob slot is shared across calls, and each call cancels the job the
 * previous call stored.
 */
package app.chat

import app.media.GlobalNotification
import app.notification.ChatConnectionErrorNotification
import app.notification.ChatConnectionRestoredNotification
import app.notification.ErrorNotification
import app.notification.FileDownloadErrorNotification
import app.notification.InfoNotification
import app.notification.NotificationKind
import app.notification.UnexpectedErrorNotification
import app.notification.WarningNotification
import ui.binding.launchWithCallbacks

class ConnectionStateCollector(
    private val state: GlobalNotification,
    private val viewModel: ChatViewModel
) {
    suspend fun collect() {
        // Branches follow the declaration order of GlobalNotification.
        val notification = when (state.ordinal) {
            0 -> ChatConnectionErrorNotification
            1 -> UnexpectedErrorNotification
            2 -> FileDownloadErrorNotification
            3 -> ChatConnectionRestoredNotification
            4 -> ErrorNotification
            5 -> WarningNotification
            6 -> InfoNotification
            else -> throw NoWhenBranchMatchedException()
        }

        // The old job is cancelled even when the new notification is not a success, so a job
        // started for an earlier notification does not keep running once a newer one is shown. In
        // that case the slot still holds the cancelled job.
        viewModel.collectionJob?.cancel()
        viewModel.downloadState.setValue(VisibleNotificationState(notification))

        // Only notifications whose kind is SUCCESS replace the stored job with a new one.
        if (notification.kind == NotificationKind.SUCCESS) {
            viewModel.collectionJob = launchWithCallbacks(viewModel, null, DelayedResetState(viewModel))
        }
    }
}
