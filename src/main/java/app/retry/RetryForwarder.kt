/*
 * Forwards shared retry signals into a given subject, but only after a network or
 * service-unavailable error.
 */
package app.retry

import app.network.interceptors.NetworkError
import app.network.interceptors.ServiceUnavailableError
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.Subject

class RetryForwarder(
    private val publishProcessor: Subject<Unit>
) {
    private var disposable: Disposable? = null

    fun dispose() {
        disposable?.cancelIfActive()
    }

    fun retryOnError(t: Throwable) {
        when (t) {
            is ServiceUnavailableError,
            is NetworkError -> {
                // Cancelling the earlier forwarding keeps a single retrySubject subscription, so
                // each signal reaches publishProcessor once. Errors of other types are ignored.
                disposable?.cancelIfActive()
                disposable = retrySubject.subscribe { publishProcessor.onNext(it) }
            }
        }
    }
}
