/*
 * Relays permission grant results through a BehaviorSubject: setState pushes a value, observeState
 * delivers values on the main thread, and complete ends the stream for all observers.
 */
package app.notifications2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Publishes permission state changes to its observers.
 */
class PermissionStateHolder {

    /**
     * A BehaviorSubject replays its latest value, so an observer that subscribes late still gets
     * the current state at once.
     */
    private val subject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    fun observeState(): Observable<Boolean> = subject
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun setState(granted: Boolean) {
        subject.onNext(granted)
    }

    fun complete() {
        subject.onComplete()
    }
}
