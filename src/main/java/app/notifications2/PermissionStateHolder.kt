package app.notifications2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Publishes permission state changes to its observers.
 */
class PermissionStateHolder {

    private val subject: PublishProcessor<Boolean> = PublishProcessor.create()

    /**
     * Every stream returned here is built over the one shared subject that setState and complete
     * feed.
     */
    fun observeState(): Flowable<Boolean> = subject
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun setState(granted: Boolean) {
        subject.onNext(granted)
    }

    fun complete() {
        subject.onComplete()
    }
}
