package app.marketing

import io.reactivex.rxjava3.core.Completable

/**
 * Turns the push opt-in of the marketing SDK on or off.
 */
interface PushOptinUpdater {

    fun updatePushOptin(allow: Boolean): Completable
}
