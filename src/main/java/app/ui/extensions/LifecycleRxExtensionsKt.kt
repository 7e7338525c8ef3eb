package app.ui.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

/**
 * Emits once when the owner is destroyed (at once if it already is). Subscribe on the main thread.
 */
fun LifecycleOwner.destroyEvents(): Observable<Unit> = Observable.create { emitter ->
    val lifecycle = lifecycle
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        emitter.onNext(Unit)
        return@create
    }
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) emitter.onNext(Unit)
    }
    lifecycle.addObserver(observer)
    emitter.setCancellable {
        AndroidSchedulers.mainThread().scheduleDirect { lifecycle.removeObserver(observer) }
    }
}

/** Ends the stream when the owner is destroyed. */
fun <T : Any> Observable<T>.bindToLifecycle(owner: LifecycleOwner): Observable<T> =
    takeUntil(owner.destroyEvents())

fun <T : Any> Flowable<T>.bindToLifecycle(owner: LifecycleOwner): Flowable<T> =
    takeUntil(owner.destroyEvents().toFlowable(BackpressureStrategy.LATEST))
