package app.retry

import app.network.interceptors.NetworkError
import app.network.interceptors.ServiceUnavailableError
import app.ui.extensions.cancelIfActive

class RetryForwarder(
    private val publishProcessor: Jb.b_2<Unit>
) {
    private var disposable: ob.b_2? = null

    fun dispose() {
        disposable?.cancelIfActive()
    }

    /**
     * Only ServiceUnavailableError and NetworkError link retrySubject to publishProcessor; any
     * other throwable leaves disposable unchanged.
     */
    fun retryOnError(t: Throwable) {
        when (t) {
            is ServiceUnavailableError,
            is NetworkError -> disposable = retrySubject.a0 { publishProcessor.g(it) }
        }
    }
}
