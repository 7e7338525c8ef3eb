package app.retry

import io.reactivex.rxjava3.subjects.PublishSubject

// Shared app-wide subject.
val actionSubject: PublishSubject<Throwable> = PublishSubject.create<Throwable>()

/** Failed network actions (NetworkError, ServiceUnavailableError) that the interceptors post and the activities observe. */
object ActionSubjects {
    val subject: PublishSubject<Throwable> get() = actionSubject
}
