package app.retry

import io.reactivex.rxjava3.subjects.PublishSubject

// Shared app-wide subject.
val actionSubject: PublishSubject<Throwable> = PublishSubject.create<Throwable>()

/** The interceptors post their errors here and the activities show them. */
object ActionSubjects {
    val subject: PublishSubject<Throwable>
        get() = actionSubject
}
