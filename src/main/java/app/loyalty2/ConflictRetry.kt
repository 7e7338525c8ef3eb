/*
 * Retries a Single after HTTP 409 conflict errors, waiting longer before each retry. retryWhen
 * passes the error stream to createRetryHandler, which makes one attempt counter for that stream.
 * retryDelay maps each error either to a timer, whose emission resubscribes the source, or to an
 * error, which ends the chain.
 */
package app.loyalty2

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException

fun <T : Any> Single<T>.retryOnConflict(maxRetries: Int): Single<T> =
    retryWithBackoff(maxRetries)


private fun <T : Any> Single<T>.retryWithBackoff(maxRetries: Int): Single<T> {
    return retryWhen { errors ->
        errors.createRetryHandler(maxRetries)
    }
}
private fun Flowable<Throwable>.createRetryHandler(maxRetries: Int)= run{
    val attemptCounter = AtomicInteger()

    this@createRetryHandler
        .flatMap { throwable->
            retryDelay(attemptCounter,maxRetries,throwable)
        }
}


private fun retryDelay(
    attemptCounter: AtomicInteger, 
    maxRetries: Int,
    throwable: Throwable
) : Flowable<*>{
    // The counter is bumped before the 409 check, so every error counts as an attempt. With
    // maxRetries 3 the delays are 3, 5 and 7 seconds, and a fourth conflict is passed on. Any
    // error other than 409 fails at once.
    return if (attemptCounter.getAndIncrement() < maxRetries && isConflictError(throwable)) {
    val delaySeconds = attemptCounter.get().toLong() * 2 + 1
        Flowable.timer(delaySeconds, TimeUnit.SECONDS)
    } else {
        Flowable.error<Any>(throwable)
    }
}

private fun isConflictError(throwable: Throwable): Boolean {
    return throwable is HttpException && throwable.code() == 409
}
