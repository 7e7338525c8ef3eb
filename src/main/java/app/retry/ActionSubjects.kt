package app.retry

import io.reactivex.rxjava3.subjects.PublishSubject

// Shared app-wide subject.
val actionSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
