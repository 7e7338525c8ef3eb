/*
 * Wraps an EventRelay with a shared pending flag that emit raises. compareAndSet lets only the
 * first subscriber callback after an emit accept the value, because every later callback finds the
 * flag already cleared.
 */
package utils

import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicBoolean
import events.EventRelay
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class SingleEventRelay<T : Any> {

    private val subject = EventRelay<T>()

    private val pending = AtomicBoolean(false)

    fun emit(value: T) {
        pending.set(true)
        subject.emit(value)
    }

    fun subscribe(owner: LifecycleOwner, consumer: Consumer<T>): Disposable {
        return subject.observe(owner).subscribe {
            if (pending.compareAndSet(true, false)) {
                consumer.accept(it)
            }
        }
    }
}
