package app.notifications2

import androidx.lifecycle.ViewModel
import app.marketing.PushOptinPrefs

/**
 * Updates whether the notification permission should be asked for again.
 */
internal class NotificationPermissionViewModel(
    private val setNotificationPermissionAskAgainUseCase: PushOptinPrefs
            ) : ViewModel() {
    /**
     * With the default true, a bare call re-enables asking. The flag is stored through
     * setPushOptin, so it shares that preference.
     */
    fun updateAskAgain(askAgain: Boolean = true) {
        setNotificationPermissionAskAgainUseCase.setPushOptin(askAgain)
    }
}
