package analytics

import app.ui.extensions.cancelIfActive

class CartSyncObserver : Hb.a_2() {
    /**
     * Success and error both cancel this observer if active; errors are not reported.
     */
    override fun c() = this.cancelIfActive()
    override fun onError(e: Throwable) = this.cancelIfActive()
}
