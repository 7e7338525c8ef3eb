package app.marketing

import com.useinsider.insider.Insider
import kb.b_2

open class PushOptinController(
    private val insider: Insider
) : PushOptinUpdater {

    /**
     * Opt-in and opt-out differ only in the flag passed to currentUser.setPushOptin.
     */
    override fun updatePushOptin(allow: Boolean): b_2 =
        (if (allow) enablePushNotifications(insider) else disablePushNotifications(insider))
            .w()

    private fun disablePushNotifications(insider: Insider): b_2 =
        b_2.t { pushOptOut(insider) }

    private fun pushOptOut(insider: Insider) {
        insider.currentUser.setPushOptin(false)
    }

    private fun enablePushNotifications(insider: Insider): b_2 =
        b_2.t { pushOptIn(insider) }

    private fun pushOptIn(insider: Insider) {
        insider.currentUser.setPushOptin(true)
    }

}
