package app.ui.extensions

import app.recycler.PageState
import app.retry.RetryForwarder
import java.util.concurrent.TimeUnit
import kb.b_2
import kb.e_2
import kb.q_2

/**
 * Converts the source and reuses retryFlowable with its default delay of 100 ms.
 */
fun b_2.retryCompletable(processor: Jb.b_2<*>): e_2<*> {
    return D<Any>().retryFlowable(processor)
}

// Resubscribes whenever the processor emits, after the given delay in milliseconds.
fun e_2<*>.retryFlowable(
    processor: Jb.b_2<*>,
    delay: Long = 100
): e_2<*> {
    return X {
        processor.o0(delay, TimeUnit.MILLISECONDS).U()
    }
}

/**
 * Like retryFlowable, but also passes numberOfDelays into the chain built from the processor;
 * delay is in milliseconds.
 */
fun e_2<*>.retryFlowableWithDelays(
    processor: Jb.b_2<*>,
    numberOfDelays: Long,
    delay: Long
): e_2<*> {
    return X {
        processor.o0(delay, TimeUnit.MILLISECONDS).N(numberOfDelays)
            .U()
    }
}

/**
 * Converts the source and reuses retryFlowable with its default delay of 100 ms.
 */
fun q_2<*>.retryObservable(processor: Jb.b_2<*>): e_2<*> {
    return I().retryFlowable(processor)
}

/**
 * All three overloads wire the forwarder the same way: dispose in one callback, retryOnError with
 * the value of the other.
 */
fun b_2.observeServiceOffline(serviceOfflineRetryObserver: RetryForwarder): b_2 {
    return m {
        serviceOfflineRetryObserver.dispose()
    }
        .n {
            serviceOfflineRetryObserver.retryOnError(it)
        }
}

fun <T> e_2<T>.observeServiceOffline(serviceOfflineRetryObserver: RetryForwarder): e_2<T> {
    return s {
        serviceOfflineRetryObserver.dispose()
    }
        .q {
            serviceOfflineRetryObserver.retryOnError(it)
        }
}

fun <T> q_2<T>.observeServiceOffline(serviceOfflineRetryObserver: RetryForwarder): q_2<T> {
    return j {
        serviceOfflineRetryObserver.dispose()
    }
        .h {
            serviceOfflineRetryObserver.retryOnError(it)
        }
}

/**
 * A null manager returns the stream unchanged. Each emitted list is handed to manager.addPage, and
 * the finished flag is set to true or false around it.
 */
fun <T : List<*>> e_2<T>.attachManagerLifecycle(manager: PageState?, reusable: Boolean = true) =
    if (manager == null) this else {
        this
            .t { manager.setFinished(true) }
            .u { manager.setFinished(false) }
            .s { addedPage ->
                manager.addPage(addedPage)
            }
    }

/**
 * Converts to e_2 and then delegates, so the same manager wiring applies.
 */
fun <T : List<*>> q_2<T>.attachManagerLifecycle(manager: PageState): e_2<T> {
    return this.I().attachManagerLifecycle(manager)
}
