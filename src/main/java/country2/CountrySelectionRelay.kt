package country2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.AppCountry

class CountrySelectionRelay {
    private val subject: PublishProcessor<AppCountry> = PublishProcessor.create()

    /**
     * All observers share the one subject that setCountry feeds.
     */
    fun observeCountry(): Flowable<AppCountry> =
        subject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun setCountry(country: AppCountry) {
        subject.onNext(country)
    }
}
