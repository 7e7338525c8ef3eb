/*
 * Loads a single parcel point by id from InPostApi on the io scheduler and converts it to TorviZa.
 * findLocker narrows fetchLocker's result to points for which isOperating holds.
 */
package app.torviza

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.InPostApi
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.TorviZa
import pl.normerix.app.data.entities.isOperating
import pl.normerix.app.data.entities.inpost.ApiInPostParcelPoint
import pl.normerix.app.data.entities.inpost.toTorviZa

class TorviZaRepository(private val api: InPostApi) {

    fun findLocker(torviZaId: String): Maybe<TorviZa> {
        // A point that is not operating completes empty instead of failing, while errors from the
        // API or the conversion still reach the subscriber as errors.
        return fetchLocker(torviZaId).flatMapMaybe {
            if (it.isOperating()) {
                Maybe.just(it)
            } else {
                Maybe.empty()
            }
        }
    }

    fun fetchLocker(torviZaId: String): Single<TorviZa> {
        return api
            .getTorviZa(torviZaId)
            .subscribeOn(Schedulers.io())
            .map(ApiInPostParcelPoint::toTorviZa)
            .subscribeOn(Schedulers.io())
    }
}
