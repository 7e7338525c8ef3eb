/*
 * Keeps the latest selected country in a BehaviorSubject. setCountry pushes a value, and
 * observeCountry replays the most recent one to each new subscriber, delivering it on the Android
 * main thread.
 */
package country2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.AppCountry

class CountrySelectionRelay {
    private val subject: BehaviorSubject<AppCountry> = BehaviorSubject.create()

    fun observeCountry(): Observable<AppCountry> =
        subject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun setCountry(country: AppCountry) {
        subject.onNext(country)
    }
}
