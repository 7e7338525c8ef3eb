/*
 * Wraps RxJava sources so they resubscribe whenever a shared processor Observable emits, and
 * reports their outcome to a RetryForwarder. On error the forwarder gets retryOnError, and on
 * success it gets dispose. attachManagerLifecycle feeds each emitted list into a PageState as a
 * page and toggles its finished flag around the subscription. Single and Completable variants
 * convert to Flowable and reuse the Flowable versions.
 */
package app.ui.extensions

import app.recycler.PageState
import app.retry.RetryForwarder
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

fun Completable.retryCompletable(processor: Observable<*>): Flowable<Any> {
    return toFlowable<Any>().retryFlowable(processor)
}

// Resubscribes whenever the processor emits, after the given delay in milliseconds.
fun <T : Any> Flowable<T>.retryFlowable(
    processor: Observable<*>,
    delay: Long = 100
): Flowable<T> {
    // Each processor emission, delayed by delay ms, resubscribes upstream. If the processor
    // completes or errors, retryWhen ends the result the same way. LATEST keeps only the newest
    // pending signal when the handler is not requesting.
    return retryWhen {
        processor.delay(delay, TimeUnit.MILLISECONDS).toFlowable(BackpressureStrategy.LATEST)
    }
}

fun <T : Any> Flowable<T>.retryFlowableWithDefaultDelay(processor: Observable<*>): Flowable<T> =
    retryFlowable(processor)

fun <T : Any> Flowable<T>.retryFlowableWithDelays(
    processor: Observable<*>,
    numberOfDelays: Long,
    delay: Long
): Flowable<T> {
    return retryWhen {
        // take caps the retry signals at numberOfDelays. Once it completes, retryWhen completes
        // the stream instead of waiting for more retries.
        processor.delay(delay, TimeUnit.MILLISECONDS).take(numberOfDelays)
            .toFlowable(BackpressureStrategy.LATEST)
    }
}

fun <T : Any> Single<T>.retryObservable(processor: Observable<*>): Flowable<T> {
    return toFlowable().retryFlowable(processor)
}

fun Completable.observeServiceOffline(serviceOfflineRetryObserver: RetryForwarder): Completable {
    return doOnComplete {
        serviceOfflineRetryObserver.dispose()
    }
        .doOnError {
            serviceOfflineRetryObserver.retryOnError(it)
        }
}

fun <T : Any> Flowable<T>.observeServiceOffline(serviceOfflineRetryObserver: RetryForwarder): Flowable<T> {
    // dispose is called on every item, not once, because this hooks doOnNext.
    return doOnNext {
        serviceOfflineRetryObserver.dispose()
    }
        .doOnError {
            serviceOfflineRetryObserver.retryOnError(it)
        }
}

fun <T : Any> Single<T>.observeServiceOffline(serviceOfflineRetryObserver: RetryForwarder): Single<T> {
    return doOnSuccess {
        serviceOfflineRetryObserver.dispose()
    }
        .doOnError {
            serviceOfflineRetryObserver.retryOnError(it)
        }
}

fun <T : Any> Single<T>.observeServiceOfflineObservable(serviceOfflineRetryObserver: RetryForwarder): Single<T> =
    observeServiceOffline(serviceOfflineRetryObserver)

fun <T : Any> Flowable<T>.observeServiceOfflineFlowable(serviceOfflineRetryObserver: RetryForwarder): Flowable<T> =
    observeServiceOffline(serviceOfflineRetryObserver)

/**
 * A null manager returns the stream untouched. The reusable parameter does not affect the result.
 * doOnTerminate runs on completion or error but not on cancellation, so a disposed subscription
 * leaves setFinished(true) in place.
 */
fun <T : List<Any>> Flowable<T>.attachManagerLifecycle(manager: PageState?, reusable: Boolean = true) =
    if (manager == null) this else {
        this
            .doOnSubscribe { manager.setFinished(true) }
            .doOnTerminate { manager.setFinished(false) }
            .doOnNext { addedPage ->
                manager.addPage(addedPage)
            }
    }

/**
 * Converts to a Flowable and then delegates, so the same manager wiring applies.
 */
fun <T : List<Any>> Single<T>.attachManagerLifecycle(manager: PageState): Flowable<T> {
    return this.toFlowable().attachManagerLifecycle(manager)
}
