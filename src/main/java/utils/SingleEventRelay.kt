package utils

import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicBoolean
import ob.b_2
import qb.e_2
import v5.c_2

class SingleEventRelay<T> {

    private val subject = c_2<T>()

    private val pending = AtomicBoolean(false)

    fun emit(value: T) {
        // The flag is set before emitting. compareAndSet in subscribe clears it again, so only the
        // first delivery goes through.
        pending.set(true)
        subject.c(value)
    }

    fun subscribe(owner: LifecycleOwner, consumer: e_2<T>): b_2 {
        return subject.b(owner).a0 {
            if (pending.compareAndSet(true, false)) {
                consumer.accept(it)
            }
        }
    }
}
