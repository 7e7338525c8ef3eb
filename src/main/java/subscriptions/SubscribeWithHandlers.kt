package subscriptions

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable

/** Subscribes for the side effects the chain already holds; an error goes to [onError]. */
fun <T : Any> Flowable<T>.subscribeWithHandlers(onError: (Throwable) -> Unit): Disposable =
    subscribe({}, onError)
