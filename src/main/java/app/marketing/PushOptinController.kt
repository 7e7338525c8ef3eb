/*
 * Sends the user's push-notification consent to the Insider SDK's current user, opting in or out
 * by the flag. The SDK call runs only when the returned Completable is subscribed.
 */
package app.marketing

import com.useinsider.insider.Insider
import io.reactivex.rxjava3.core.Completable

open class PushOptinController(
    private val insider: Insider
) : PushOptinUpdater {

    /**
     * Errors are turned into completion, so callers never see a failure from the SDK.
     */
    override fun updatePushOptin(allow: Boolean): Completable =
        (if (allow) enablePushNotifications(insider) else disablePushNotifications(insider))
            .onErrorComplete()

    private fun disablePushNotifications(insider: Insider): Completable =
        Completable.fromAction { pushOptOut(insider) }

    private fun pushOptOut(insider: Insider) {
        insider.currentUser.setPushOptin(false)
    }

    private fun enablePushNotifications(insider: Insider): Completable =
        Completable.fromAction { pushOptIn(insider) }

    private fun pushOptIn(insider: Insider) {
        insider.currentUser.setPushOptin(true)
    }

}
