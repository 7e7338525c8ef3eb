package subscribers

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/** Subscribes with the error handler named first, as the view models pass them. */
object RxSubscriptions {
    fun <T : Any> subscribe(source: Single<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
        source.subscribe(onSuccess, onError)
}
