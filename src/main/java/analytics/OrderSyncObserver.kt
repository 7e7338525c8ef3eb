/*
 * Observer for order sync that calls cancelIfActive on itself, whether the call completes or
 * fails.
 */
package analytics

import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.observers.DisposableCompletableObserver

class OrderSyncObserver : DisposableCompletableObserver() {
    override fun onComplete() = this.cancelIfActive()
    override fun onError(e: Throwable) = this.cancelIfActive()
}
