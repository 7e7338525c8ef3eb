package app.loyalty2

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kb.e_2
import kb.q_2
import uj.u_2

fun <T : Any> q_2<T>.retryOnConflict(maxRetries: Int): q_2<T> =
    retryWithBackoff(maxRetries)


private fun <T : Any> q_2<T>.retryWithBackoff(maxRetries: Int): q_2<T> {
    return B { errors ->
        errors.createRetryHandler(maxRetries)
    }
}
private fun e_2<Throwable>.createRetryHandler(maxRetries: Int)= run{
    // One counter per handler, so attempts add up across every error it sees.
    val attemptCounter = AtomicInteger()

    this@createRetryHandler
        .A { throwable->
            retryDelay(attemptCounter,maxRetries,throwable)
        }
}


private fun retryDelay(
    attemptCounter: AtomicInteger, 
    maxRetries: Int,
    throwable: Throwable
) : e_2<*>{
    // The counter rises even for non-conflict errors, which are not retried.
    return if (attemptCounter.getAndIncrement() < maxRetries && isConflictError(throwable)) {
    // Counter already incremented: delays are 3, 5 and 7 seconds for maxRetries 3.
    val delaySeconds = attemptCounter.get().toLong() * 2 + 1
        e_2.q0(delaySeconds, TimeUnit.SECONDS)
    } else {
        e_2.x<Any>(throwable)
    }
}

private fun isConflictError(throwable: Throwable): Boolean {
    return throwable is u_2 && throwable.a() == 409
}
