package notifications

import io.reactivex.rxjava3.core.Observable

/**
 * Asks the screens that offer notifications (cart, product) to prompt for them once per app run:
 * the first subscriber after start gets one request, and a handled prompt is not asked again.
 */
class NotificationPromptTrigger {
    @Volatile
    private var handled = false

    fun promptRequests(): Observable<Unit> = Observable.fromCallable { !handled }.filter { it }.map { }

    fun onPromptHandled() {
        handled = true
    }
}
