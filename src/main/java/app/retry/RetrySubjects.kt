package app.retry

import io.reactivex.rxjava3.subjects.PublishSubject

// Shared source of retry signals, forwarded by RetryForwarder.
val retrySubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

object RetrySubjects {
    val subject: PublishSubject<Unit>
        get() = retrySubject
}
