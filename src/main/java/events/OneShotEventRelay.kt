package events

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor

/**
 * Like [EventRelay], but each value is handled once: a value sent while nobody observes waits for
 * the next observer and goes to it alone, and a new observer gets no earlier values.
 */
class OneShotEventRelay<T : Any> {

    private val processor = PublishProcessor.create<T>()

    private var pending: T? = null

    fun accept(value: T) {
        synchronized(this) {
            if (!processor.hasSubscribers()) {
                pending = value
                return
            }
        }
        processor.onNext(value)
    }

    fun emit(value: T) = accept(value)

    fun send(value: T) = accept(value)

    fun post(value: T) = accept(value)

    fun onNext(value: T) = accept(value)

    operator fun plusAssign(value: T) = accept(value)

    fun observe(owner: LifecycleOwner): Flowable<T> = Flowable.defer {
        val waiting = synchronized(this) { pending.also { pending = null } }
        if (waiting == null) processor else processor.startWithItem(waiting)
    }.bindTo(owner)
}
