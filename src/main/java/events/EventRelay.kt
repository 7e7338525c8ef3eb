package events

import androidx.lifecycle.LifecycleOwner
import app.ui.extensions.bindToLifecycle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor

/**
 * Carries values from a view model to the screens that observe it. The latest value is kept and
 * handed to each new observer first, like LiveData; every observer gets the values on the main
 * thread until its lifecycle owner is destroyed.
 */
open class EventRelay<T : Any> {

    private val processor = BehaviorProcessor.create<T>()

    fun emit(value: T) {
        processor.onNext(value)
    }

    fun accept(value: T) = emit(value)

    fun send(value: T) = emit(value)

    fun post(value: T) = emit(value)

    fun publish(value: T) = emit(value)

    fun onNext(value: T) = emit(value)

    fun change(value: T) = emit(value)

    operator fun plusAssign(value: T) = emit(value)

    fun observe(owner: LifecycleOwner): Flowable<T> = processor.bindTo(owner)

    fun bind(owner: LifecycleOwner): Flowable<T> = observe(owner)
}

typealias EventRelay2<T> = EventRelay<T>

typealias StateRelay<T> = EventRelay<T>

/** What a relay's observe hands out. */
typealias EventStream<T> = Flowable<T>

/** Delivers on the main thread until the owner is destroyed. */
internal fun <T : Any> Flowable<T>.bindTo(owner: LifecycleOwner): Flowable<T> =
    observeOn(AndroidSchedulers.mainThread()).bindToLifecycle(owner)
